package dordatec.methods;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTextArea;

import dordatec.Point;
import dordatec.Property;
import dordatec.Range;
import dordatec.Result;
import dordatec.Schedule;
import dordatec.XmlFileOut;

/**
 * Bayeso optimizavimo klase, kuri optimizuoja Simuliuoto grudinimo
 * lėtinimo metodo optimizavimo parametrus
 */
public class Bayes {

    //rezultatai
    private Result rezultatai;
    //Rezultatu kiekis
    private int rezultatuKiekis = 10;
    /*
     * Atsitiktiniu taskų skaicius
     */
    private int testCount = 1000;
    //Dabartinis rezultatu numeris
    static int actualRes = 0;
    //Geriausi rezultatai
    private Schedule[] Best;
    /**
     * Each iteration adds one row through printXML, and the constructor closes this file at the
     * end. It is never reopened, so one object records one run.
     */
    private XmlFileOut analize;
    //Geriausio rezultato numeris
    private int Best_Bayes;

    //Gaunamas geriausias rezultatas
    public Schedule getBest() {
        // Slot 0 is the first candidate. A later slot wins only when it is strictly lower and
        // nonzero, so a zero counts as an empty slot and a tie keeps the earlier index. Best_Bayes
        // is a field, so if no slot beats slot 0, the index from an earlier call stays.
        double temp = rezultatai.getResult(0);
        for (int i = 1; i < rezultatuKiekis; i++) {
            if (temp > rezultatai.getResult(i) && rezultatai.getResult(i) != 0) {
                temp = rezultatai.getResult(i);
                Best_Bayes = i;
            }
        }
        return Best[Best_Bayes];
    }

    /*
     * Bayeso optimizavimo konstruktorius
     */
    public Bayes(Schedule initial, Property prop, JTextArea jTextArea) {

        /*
         * Inicializuojamas exelio failas
         */
        analize = new XmlFileOut(initial.getFolder() + "/Analisie_Bayes.xml");
        // The arrays below are sized by this count. The first loop always fills slots 0 to 4, so
        // the count must be at least 5.
        rezultatuKiekis = prop.getIter_bayes();
        rezultatai = new Result(rezultatuKiekis); // sukuriam rezultatu objekta
        Best = new Schedule[rezultatuKiekis]; //nustatom geriausiu rezultatu masyva

        // Range takes the temperature min and max, then the cooling rate min and max.
        int bayesX1 = prop.getBayesX1(); //pradines temperaturos min
        int bayesY1 = prop.getBayesY1(); //salimo greičio min
        int bayesX2 = prop.getBayesX2(); //pradines temperaturos max
        int bayesY2 = prop.getBayesY2(); //salimo greičio max
        //sukuriamos lokalios starto parametru reikšmės
        Range domain = new Range(bayesX1, bayesX2, bayesY1, bayesY2);
        // The flag is 1 for the whole run and goes back to 0 at the end.
        prop.setBayes_on(1);
        // Every annealing run below reads this file back, so each run starts from the same
        // schedule and not from the one the previous run changed.
        serialize(initial, initial.getFolder() + "/ser.ser");
        
        // Zero means no penalty has been seen yet. The first run's penalty becomes the baseline.
        int CurPenalty = 0;
        // Starts above any expected penalty, so the first bayes_best read replaces it.
        int pagalbinis_penalty_atminti = 1000000;
        int penalty_help = 0;
        double[] coolRate = new double[1000];
        double pagalbinis = 0;
        //konstruojamas salimo greičiu masyvas
        for (int i = 0; i < 1000; i++) {
            // A draw falls in [0, bayesY2), and a draw below bayesY1 is moved up by bayesY1. With
            // bayesY1 = 10 and bayesY2 = 50, a draw of 4 becomes 14. With bayesY1 = 30, a draw of
            // 25 becomes 55, which is above bayesY2.
            pagalbinis = Math.random() * bayesY2;
            if (pagalbinis >= bayesY1 && pagalbinis <= bayesY2) {
                coolRate[i] = pagalbinis;
            } else {
                pagalbinis += bayesY1;
                coolRate[i] = pagalbinis; //itraukiama pagalbinis masyvas
            }
        }
        /*
         * rezultato taskai tempovimo salygoms(bayeso metodo pradznia)
         */
        for (int i = 0; i < 5; i++) {
            double skaicius=1;
            initial = readSerialized(initial.getFolder() + "/ser.ser");
            System.out.println("Counting initial points");
            rezultatai.setPoint(new Point(domain), i);
            /*
             * bus gaunama pagal pradines temperaturos, tempimo greic
             */
            System.out.println("");
            System.out.println("-----------------------");
            System.out.println("pora nr: " + (i + 1));
            System.out.println("");
            System.out.println(" initial temperature " + (i + 1) + "-tasis = " + rezultatai.getPoint(i).initTemp);
            // Both the initial temperature and the cooling rate come from the point.
            skaicius = rezultatai.getPoint(i).coolRate;
            System.out.println(" cooling rate        " + (i + 1) + "-tasis = " + skaicius);
            System.out.println("-----------------------");
            System.out.println("");

            //Nustatomi parametrai ir paleidžiamas Simuliuoto grudinimo metodas
            prop.setInit(rezultatai.getPoint(i).initTemp);
            prop.setCool(skaicius);
            prop.setBayes_on(1);
            SA1 temp = new SA1(initial, prop, jTextArea);
            Best[i] = temp.getBest();
            // Set again further down from bayes_best, which SA1 leaves at this run's own penalty.
            rezultatai.setResult(Best[i].countPenalty(prop), i);

            int penalty = Best[i].countPenalty(prop);
            if (CurPenalty == 0) {
                CurPenalty = penalty;
            }
            if (penalty < CurPenalty) {
                CurPenalty = penalty;
                prop.setbayes_best(penalty);
            }
            
            penalty_help = prop.getbayes_best();
            
            // Holds the lowest bayes_best seen so far across all runs.
            if (pagalbinis_penalty_atminti > penalty_help) {
                pagalbinis_penalty_atminti = penalty_help;
                prop.setbayes_best(pagalbinis_penalty_atminti);
                System.out.println("ar perstumia kita skaiciu ???? kazkodel atrodo kad ne ??? => " + prop.getbayes_best());
            }
            System.out.println((i + 1) + "-tasis prop.getbayes_best => " + prop.getbayes_best());
            System.out.println();
            printXML(i, penalty_help); //isaugoma iteracija
            rezultatai.setResult(prop.getbayes_best(), i);
            // A static count of filled slots. predict compares only against slots below it, and
            // the second loop starts from it.
            actualRes++;
            // True only when exactly five iterations were asked for. The second loop then does not
            // run, so the final hand-off happens here.
            if (temp != null && i == 4 && i == rezultatuKiekis - 1) {
                prop.setbayes_best(pagalbinis_penalty_atminti);
                temp.setBest(getBest()); // ataskaita apie geriausia paleidima, ne paskutini
                temp.pares_bayes();
                initial = readSerialized(initial.getFolder() + "/initial.ser");        
            }

        }
        // Stays null when the first loop already filled every slot, and then the block after the
        // loop is skipped.
        SA1 temp = null;
        for (int i = actualRes; i < rezultatuKiekis; i++) {
            double skaicius=1;
            initial = readSerialized(initial.getFolder() + "/ser.ser");
            System.out.println("Predicting and counting points");
            // nuspejamas geriausias taskas
            Result predictions = predict(testCount, domain, rezultatai);
            rezultatai.setPoint(predictions.getPoint(minResultNr(predictions)), i);
            System.out.println("");
            System.out.println("-----------------------");
            System.out.println("pora nr: " + (i + 1));
            System.out.println("");
            System.out.println(" initial temperature " + (i + 1) + "-tasis = " + rezultatai.getPoint(i).initTemp);
            skaicius = rezultatai.getPoint(i).coolRate;
            System.out.println(" cooling rate        " + (i + 1) + "-tasis = " + skaicius);
            System.out.println("-----------------------");
            System.out.println("");
            
            //Nustatomi parametrai ir paleidžiamas Simuliuoto grudinimo metodas
            prop.setInit(rezultatai.getPoint(i).initTemp);
            prop.setCool(skaicius);
            
            temp = new SA1(initial, prop, jTextArea);
            Best[i] = temp.getBest();
            rezultatai.setResult(Best[i].countPenalty(prop), i);

            int penalty = Best[i].countPenalty(prop);
            if (CurPenalty == 0) {
                CurPenalty = penalty;
            }
            if (penalty < CurPenalty) {
                CurPenalty = penalty;
                prop.setbayes_best(penalty);
            }
            penalty_help = prop.getbayes_best();
            if (pagalbinis_penalty_atminti > penalty_help) {
                pagalbinis_penalty_atminti = penalty_help;
                prop.setbayes_best(pagalbinis_penalty_atminti);
                System.out.println("ar perstumia kita skaiciu ???? kazkodel atrodo kad ne ??? => " + prop.getbayes_best());
            }
            System.out.println((i + 1) + "-tasis prop.getbayes_best => " + prop.getbayes_best());
            System.out.println();
            printXML(i, penalty_help); //isaugo iteracija
            rezultatai.setResult(prop.getbayes_best(), i);
            actualRes++;
        }
        if (temp != null) {
            prop.setbayes_best(pagalbinis_penalty_atminti);
            System.out.println("ar perduoda proes spausdinima - prop.getbayes_best => " + prop.getbayes_best());
            temp.setBest(getBest()); // ataskaita apie geriausia paleidima, ne paskutini
            temp.pares_bayes();
            initial = readSerialized(initial.getFolder() + "/initial.ser");
            
        }
        analize.close();//uzdaromas
        prop.setBayes_on(0);
        // Set back to zero so the next Bayes, which shares this static counter, starts from slot
        // 0.
        actualRes = 0;
    }

    /**
     * Nuspėjama tolimesnė bayeso funkcija
     * @param count			Atsitiktiniu taskų skaicius
     * @param domain		Pradeines reiksmes
     * @param data			Tasku rezultatu masyvas
     * @return				Nuspejamas tasku vektorius(vektoriu masyvas)
     */
    public Result predict(int count, Range domain, Result data) {
        /*
         * Deklaruoja rezultatu objekta
         */
        Result ret = new Result(count);
        // Taking one less than the smallest nonzero result gives that result a divisor of exactly
        // 1 and makes larger results' divisors larger. With results 120 and 150, Cn = 119 and the
        // divisors are 1 and 31.
        double Cn = minResult(data) - 1;
        for (int i = 0; i < count; i++) {
            /*
             * atsitiktinem duomenim sugeneruoja taska
             */
            if (domain != null) {
                ret.setPoint(new Point(domain), i);
            } else {
                ret.setPoint(new Point(), i);
            }
            /*
             * suranda geriausia rezultata
             */
            double min = (ret.getPoint(i).minus(data.getPoint(0))) / (data.getResult(0) - Cn);
            // Only slots below actualRes hold evaluated points. Slot 0 always gives the starting
            // ratio.
            for (int j = 1; j < actualRes; j++) {
                double temp = (ret.getPoint(i).minus(data.getPoint(j))) / (data.getResult(j) - Cn);
                // Because the comparison is negated, a NaN ratio replaces the current minimum.
                if (!(min <= temp)) {
                    min = temp;
                }
            }
            ret.setResult(minResult(data) - min, i);
        }

        return ret; //gražinamas rezultatas
    }

    /**
     *	Gražinama minimalios reikšmės vieta
     */
    public int minResultNr(Result res) {
        // A zero at index 0 is kept against any positive value, but zeros elsewhere are skipped. A
        // tie keeps the earliest index.
        double temp = res.getResult(0);
        int min = 0;
        for (int i = 1; i < res.getLength(); i++) {
            if (!(temp <= res.getResult(i)) && res.getResult(i) != 0) {
                temp = res.getResult(i);
                min = i;
            }
        }
        return min;
    }

    /**
     *	Gražinama minimali reikšmė
     */
    public double minResult(Result res) {
        // The same scan as minResultNr, but it returns the value instead of the index.
        double temp = res.getResult(0);
        int min = 0;
        for (int i = 1; i < res.getLength(); i++) {
            if (!(temp <= res.getResult(i)) && res.getResult(i) != 0) {
                temp = res.getResult(i);
                min = i;
            }
        }
        return res.getResult(min);
    }

    /**
     * Iraso/serializuoja objektą 
     * 
     * @param serial			Objektas, kuri serializuoja
     * @param filename			Failo pavadinimas
     * Klaida, jeigu objekto nebuvo arba failo vardas buvo neteisingas
     */
    public void serialize(Schedule serial, String filename) {
        try (FileOutputStream fos = new FileOutputStream(filename);
                ObjectOutputStream out = new ObjectOutputStream(fos)) {
            // Errors are only printed, so the caller carries on as if the file had been written.
            out.writeObject(serial);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Isaugoma iteracija i exelio faila
     * @param iter			Numatuma iteracija
     * @param penalty		Baudu kiekis
     */
    public void printXML(int iter, int penalty) {
        analize.startRow();
        analize.addTag(Integer.toString(iter));
        analize.addTag(Integer.toString(penalty));
        analize.endRow();
    }

    /**
     *	Nuskaito serializuota tvarkarasti is failo
     * @param filename		Failo vardas
     * @return				nuskaitytas tvarkarastis
     * Klaida, jeigu failo vardas yra negalioja
     */
    public Schedule readSerialized(String filename) {
        // This is what comes back when reading fails, so the caller gets a new empty Schedule
        // instead of an exception.
        Schedule ret = new Schedule();
        try (FileInputStream fis = new FileInputStream(filename);
                ObjectInputStream in = new ObjectInputStream(fis)) {
            ret = (Schedule) in.readObject();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }

        return ret;
    }
}
