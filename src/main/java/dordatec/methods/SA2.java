package dordatec.methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import dordatec.PointL;
import dordatec.Schedule;
import dordatec.ScheduleData;
import dordatec.Teacher;
import dordatec.VykdomasGijoje;
import dordatec.XmlFileOut;
import dordatec.gui.BauduNustatymai;
import dordatec.methods.params.SimulatedAnnealingParams;

/**
 * Simulated annealing over teacher windows and teacher days off. vykdyti runs the search and keeps
 * the best schedules as .ser files in the schedule folder. pares_SA and pares_bayes write the
 * result reports.
 */
public class SA2 implements VykdomasGijoje {
    private Schedule initial;
    private Schedule current;
    private Schedule bestPagalbinis;    
    private Schedule best;
    private ScheduleData data;
    private XmlFileOut analize, summary;
    private Teacher[] teachers;

    /**
     * These defaults only hold until vykdyti copies the values from bauduNustatymai.
     */
    private int PStud = 5;//studentu lango baudos taskais
    private int PTeach = 8;//destytoju lango baudos taskais
    private int POff = 10;//baude uz deziuranti laisva diena
    private int PMax = 5;//bauda uz darbo valandu limito virsijima
    private int MaxLimit = 11;//valandu limito sveikojo skaiciaus reiksme


    private int pen;//baudos taskai
    private double prob = 0.5;//tikimybe
    private JProgressBar jProgressBar;
    private int method_on;
    private Schedule start;
    private JTextArea jTextArea;//pranesimu langas
    private BauduNustatymai bauduNustatymai;
    private SimulatedAnnealingParams saParams;

    public SA2(
            Schedule start,
            JTextArea jTextArea,
            BauduNustatymai bauduNustatymai,
            SimulatedAnnealingParams saParams,
            JProgressBar jProgressBar) {
        this.start = start;
        this.jProgressBar = jProgressBar;
        this.bauduNustatymai = bauduNustatymai;
        this.saParams = saParams;//imituotu atmainimo algoritmo parametrai
        // The mode is read once, here. 0 runs plain SA and writes both Analise_SA.xml and
        // Summary_SA.xml. Any other value writes only Summary_Bayes.xml, so analize stays null.
        this.method_on = bauduNustatymai.getBayes_on();
        this.jTextArea = jTextArea;
    }

    /**
     * Main run. It closes student windows, then for each teacher step tries to close a teacher
     * window and clear the teacher's days off. Each change is accepted or undone by penalty, and
     * at the end the lower-penalty schedule of best.ser and bestPagalbinis.ser is kept.
     */
    public void vykdyti() {
        //baudu parametrai
        PTeach = bauduNustatymai.getTeacherGap();
        PStud = bauduNustatymai.getStudentGap();
        POff = bauduNustatymai.getDayOffViolation();
        PMax = bauduNustatymai.getExceedingHourLimit();
        MaxLimit = bauduNustatymai.getHourLimit();

        //SA analize.xml, summary.xml failų sukūrimas arba atidarymas
        if (method_on == 0) {
            // printXML(int, int) writes to analize, so that overload may only run when method_on
            // is 0.
            analize = new XmlFileOut(start.getFolder() + "/Analise_SA.xml");
            summary = new XmlFileOut(start.getFolder() + "/Summary_SA.xml");
        } else {
            summary = new XmlFileOut(start.getFolder() + "/Summary_Bayes.xml");
        }
        System.out.println();
        System.out.println("Starting Optimization Process... ");
        jTextArea.append("Starting Optimization Process...  \n");
        data = start.getData();//tvarkarascio duomenys
        teachers = data.getTeachers();//mokytoju masyvas
        // initial is cloned before StudentWindowClose changes start, so initial.ser holds the
        // schedule with its student windows still open.
        initial = start.clone();//pradinio tvarkarascio klonas
        //tvarkarascio serializavimas
        serialize(initial, initial.getFolder() + "/initial.ser");
        // current and start are the same object, so the StudentWindowClose call below also changes
        // current. The penalty recounted after it reflects that.
        current = start;//dabartinio tvarkarascio lange visas pradinis tvarkarastis
        best = new Schedule();//sukuriamas naujas tscia laikantis geriausią tvarkaraštinį
        bestPagalbinis = new Schedule();//sukuriamas naujas tscia laikantis geriausia pagalbini tvarkaraštinį tarpinėje būsenoje
        System.out.println("Data collected... Process Started... ");
        jTextArea.append("Duomenys paruošti, optimizavimo procesas pradedamas... \n");
        int iterations = 0;
        int n = 0;//kiek kartų iš eilės nebuvo optimalaus tvarkaraščio
        int Penalty = current.countPenalty(bauduNustatymai);
        //baudos taskai pries mokiniu langu uzdaryma
        printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty);
        jTextArea.append("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty + " \n");
        start.StudentWindowClose(bauduNustatymai);
        //po mokiniu langu uzdarymo patikrinama kiek baudos tasku
        Penalty = current.countPenalty(bauduNustatymai);
        printXML("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty);
        jTextArea.append("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty + " \n");
        int lastPenalty = Penalty;
        //pradinis baudos tasku skaicius priskiriamas nustatymams
        bauduNustatymai.setPPInitial(Penalty);
        System.out.println();
        System.out.println("Starting penalty = " + Penalty);
        System.out.println();
        if (method_on == 0) {//jeigu naudojamas imituotu atmainimu algoritmas 
            printXML(iterations, Penalty);
            if (bauduNustatymai.getPPInitial() >= Penalty && bauduNustatymai.getPPInitial() > Penalty) {
                //analizuojami rezultatai
                bauduNustatymai.setPPInitial(Penalty);
                //baudos taskai priskiriami nustatymams
                bauduNustatymai.setBayes_best(bauduNustatymai.getPPInitial());
                //geriausias pagalbinis tvarkarascis ir jo serializavimas
                bestPagalbinis = best;
                serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
                System.out.println("kaip elgiasi bestA = " + bestPagalbinis.countPenalty(bauduNustatymai));
            }
        }
        int CurPenalty = 0;
        // best and bestPagalbinis start as the same clone. Both files are written now so the reads
        // inside and after the loop always find a file.
        best = current.clone();
        bestPagalbinis = best;
        serialize(best, initial.getFolder() + "/best.ser");
        serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
        // A large value is stored so that any real penalty reported later is lower.
        bauduNustatymai.setBayes_best(1000000);//priskiriamos kintamajam didelès baudos taskų reikšmės
        //sukasi per visus mokytojus imituotas atmainimo algoritmas
        //iki  tam tikrų iteracijų, jei galima randa vis geresnius tvarkaraščius        
        for (int i = 0; i < saParams.iteracijos && iterations < saParams.iteracijos; i++) {
            for (int j = 0; j < teachers.length; j++) {
                // Reset for each teacher, so n grows at most once per teacher step, even when both
                // a window and a day off are handled.
                boolean inFlag = false;
                PointL wind = current.findTeachWindow(j);
                iterations++;
                if (iterations >= saParams.iteracijos) {
                    break;
                }
                // One draw per teacher step. Both acceptance tests below use the same ProbTest.
                Random rnd = new Random();
                double ProbTest = rnd.nextDouble();
                if (wind.isPointL()) {
                    closeWindow(j, wind);
                    if (!inFlag) {
                        n++;
                        inFlag = true;
                        if (method_on == 0) {//jeigu naudojamas imituotu atmainimu algoritmas 
                            printXML(iterations, Penalty);
                            if (bauduNustatymai.getPPInitial() >= Penalty && bauduNustatymai.getPPInitial() > Penalty) {
                                //analizuojami rezultatai
                                bauduNustatymai.setPPInitial(Penalty);
                                //baudos taskai priskiriami nustatymams
                                bauduNustatymai.setBayes_best(bauduNustatymai.getPPInitial());
                                //geriausias pagalbinis tvarkarascis ir jo serializavimas
                                bestPagalbinis = best;
                                serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
                            }
                        }
                    }
                }

                //testuojama, ar visur klausimai sutvarkyti
                CurPenalty = current.countPenalty(bauduNustatymai);//dabartiniai baudos taskai
                //jeigu dabartiniai baudos taskai geresni uz blogiausius geriausio perejimo metu
                if (Penalty > CurPenalty && lastPenalty > CurPenalty) {
                    n = 0;
                    // The gain is Penalty minus CurPenalty, taken before Penalty is lowered.
                    System.out.println("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " points");
                    jTextArea.append("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " Points\n");
                    best = current.clone();
                    serialize(best, initial.getFolder() + "/best.ser");
                    //kito perejimo tikimybė bus apskaiciuojama nuo šios reiksmes
                    Penalty = CurPenalty;
                    lastPenalty = CurPenalty;
                    bauduNustatymai.setBayes_best(Penalty);
                }
                //kai baudos tasku skaicius padideja,keiciame ji su tikimybe imituojunat atkandzioma
                int h = CurPenalty - lastPenalty;
                if (h > 0) {//atsitiktiniu budu priimame alternatyvu tvarkarasti su tikimybe
                    // The probability shrinks as h grows and as i grows. Example: h 2,
                    // salimoGreitis 0.5, i 4, pradineTemperatura 100 gives exponent −2·ln 3/100 ≈
                    // −0.022, so prob ≈ 0.978.
                    double log = - h * (Math.log(1 + saParams.salimoGreitis * i)) / saParams.pradineTemperatura;
                    prob = (Math.pow(Math.E, log));//alternatyviu tvarkarasciu priemimo tikimybe
                } else {
                    // An improvement or an equal penalty is kept; only a refused worse move is undone.
                    prob = 1;
                }
                // A worse state is kept when the draw is below prob, which happens with chance prob.
                // That chance falls as i rises.
                if ((h > 0) && (ProbTest < prob)) {
                    // h is positive here, so the printed lastPenalty − CurPenalty is negative.
                    System.out.println("                            Got Worse with probability: " + (lastPenalty - CurPenalty) + " Points");
                    jTextArea.append("\t\t\t\t\t\tGot Worse with probability: " + (lastPenalty - CurPenalty) + " Points\n");
                    lastPenalty = CurPenalty;
                    // The worse state is stored as best and Penalty is raised to it. best.ser can
                    // therefore hold a schedule worse than an earlier one, which is why the end of
                    // the run compares it with bestPagalbinis.
                    best = current.clone();//dabartinis perejimas yra ir geriausias
                    serialize(best, initial.getFolder() + "/best.ser");
                    //kito perejimo tikimybė bus apskaiciuojama nuo šios reiksmes  
                    Penalty = lastPenalty;
                    bauduNustatymai.setBayes_best(Penalty);
                } else if (h > 0) {//atstatysime buvusi tvarkarascio konfiguracija
                    current.UnDoMove();
                }
                //testuojama, ar visur klausimai sutvarkyti
                CurPenalty = current.countPenalty(bauduNustatymai);//dabartiniai baudos taskai
                //testuojama tvarkaraščio laikymo laisvą dieną tikrinimas
                int[] off = teachers[j].getOff();
                // off holds 1-based day numbers, and 0 marks an empty slot. A 0 in the first slot
                // means the teacher has no day off to check.
                if (off[0] != 0) {
                    if (!inFlag) {
                        n++;
                        inFlag = true;
                        if (method_on == 0) {//jeigu naudojamas imituotu atmainimu algoritmas 
                            printXML(iterations, Penalty);
                            if (bauduNustatymai.getPPInitial() >= Penalty && bauduNustatymai.getPPInitial() > Penalty) {
                                //analizuojami rezultatai
                                bauduNustatymai.setPPInitial(Penalty);
                                //baudos taskai priskiriami nustatymams
                                bauduNustatymai.setBayes_best(bauduNustatymai.getPPInitial());
                                //geriausias pagalbinis tvarkarascis ir jo serializavimas
                                bestPagalbinis = best;
                                serialize(bestPagalbinis, initial.getFolder() + "/bestPagalbinis.ser");
                            }
                        }
                    }
                    boolean flag = false;
                    for (int z = 0; z < off.length; z++) {//sukama per mokytojo laisvas dienas
                        for (int lesson = 0; lesson < current.getLpd(); lesson++) {
                            // off[z] − 1 turns the 1-based day into the index used by isBusy and
                            // PointL.
                            if (((off[z] != 0) && (current.getData().getTeachers()[j].isBusy(off[z] - 1, lesson))) && (!flag)) {
                                current.FreeDay(teachers[j].getNr(), new PointL(off[z] - 1, lesson, 0), bauduNustatymai);
                                flag = true;//viena pamoka per zingsni, kad UnDoMove ja atstatytu
                            }
                        }
                    }
                }
                //testuojama, ar visur klausimai sutvarkyti
                CurPenalty = current.countPenalty(bauduNustatymai);//dabartiniai baudos taskai
                //jeigu dabartiniai baudos taskai geresni uz blogiausius geriausio perejimo metu
                if (Penalty > CurPenalty && lastPenalty > CurPenalty) {
                    n = 0;
                    System.out.println("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " points");
                    jTextArea.append("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " Points\n");
                    best = current.clone();
                    serialize(best, initial.getFolder() + "/best.ser");
                    //kito perejimo tikimybė bus apskaiciuojama nuo šios reiksmes
                    Penalty = CurPenalty;
                    lastPenalty = CurPenalty;
                    bauduNustatymai.setBayes_best(Penalty);
                }
                //kai baudos tasku skaicius padideja,keiciame ji su tikimybe imituojunat atkandzioma
                h = CurPenalty - lastPenalty;
                if (h > 0) {//atsitiktiniu budu priimame alternatyvu tvarkarasti su tikimybe                    
                    // Like the test after the window step, this divides by pradineTemperatura.
                    double log = - h * (Math.log(1 + saParams.salimoGreitis * i)) / saParams.pradineTemperatura;
                    prob = (Math.pow(Math.E, log));//alternatyviu tvarkarasciu priemimo tikimybe
                } else {
                    prob = 1;
                }
                if ((h > 0) && (ProbTest < prob)) {
                    System.out.println("                            Got Worse with probability: " + (lastPenalty - CurPenalty) + " Points");
                    jTextArea.append("\t\t\t\t\t\tGot Worse with probability: " + (lastPenalty - CurPenalty) + " Points\n");
                    lastPenalty = CurPenalty;
                    best = current.clone();//dabartinis perejimas yra ir geriausias
                    serialize(best, initial.getFolder() + "/best.ser");
                    //kito perejimo tikimybė bus apskaiciuojama nuo šios reiksmes  
                    Penalty = lastPenalty;
                    bauduNustatymai.setBayes_best(Penalty);
                } else if (h > 0) {//atstatysime buvusi tvarkarascio konfiguracija
                    current.UnDoMove();
                }
                // The next teacher step compares against the penalty after this step's accept or
                // undo.
                lastPenalty = current.countPenalty(bauduNustatymai);//paskutiniai baudos taskai
            }
            // The schedule is reloaded from file, so after each round bestPagalbinis is a separate
            // object from best.
            bestPagalbinis = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");//nuskaitomas geriausias tvarkaraštinis
        }
        bauduNustatymai.setBayes_best(bauduNustatymai.getPPInitial());
        // Reloaded so that initial is the schedule from before student windows were closed, not
        // one changed during the run.
        initial = readSerialized(initial.getFolder() + "/initial.ser");//nuskaitomas pradinis tvarkarascis
        best = readSerialized(initial.getFolder() + "/best.ser");//geriausias tvarkarascis
        bestPagalbinis = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");//nuskaitomas geriausias tvarkaraštinis
        System.out.println();
        System.out.println();
        System.out.println("SA po optimizavimo best.countPenalty(prop) = " + best.countPenalty(bauduNustatymai));
        jTextArea.append("SA po optimizavimo best.countPenalty(prop) = " + best.countPenalty(bauduNustatymai) + "\n");
        bauduNustatymai.setBayes_best(best.countPenalty(bauduNustatymai));
        System.out.println("SA po optimizavimo prop.getbayes_best = " + bauduNustatymai.getBayes_best());
        System.out.println("SA po optimizavimo bestPagalbinis.countPenalty(prop) = " + bestPagalbinis.countPenalty(bauduNustatymai));
        System.out.println();
        // Bayes_best keeps the lower of the penalties of best and bestPagalbinis.
        if (bauduNustatymai.getBayes_best() >= (bestPagalbinis.countPenalty(bauduNustatymai))) {
            bauduNustatymai.setBayes_best(bestPagalbinis.countPenalty(bauduNustatymai));
            System.out.println();
            System.out.println("jei vykdoma salyga if (prop.getbayes_best() >= bestPagalbinis.countPenalty(prop)) ===>");
            System.out.println();
            System.out.println("SA po optimizavimo prop.getbayes_best = " + bauduNustatymai.getBayes_best());
            System.out.println("SA po optimizavimo bestPagalbinis.countPenalty(prop) = " + bestPagalbinis.countPenalty(bauduNustatymai));
        }
        System.out.println();
        // If the auxiliary schedule scores lower, it replaces best for the final steps.
        if (best.countPenalty(bauduNustatymai) > (bestPagalbinis.countPenalty(bauduNustatymai))) {
            best = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");//nuskaitomas geriausias tvarkaraštinis
        }
        //uzdarysiu mokiniu langus
        pen = best.countPenalty(bauduNustatymai);
        best.StudentWindowClose(bauduNustatymai);
        lastPenalty = best.countPenalty(bauduNustatymai);
        bauduNustatymai.setBayes_best(lastPenalty);
        // best.ser is rewritten so the file matches the schedule with student windows closed.
        serialize(best, initial.getFolder() + "/best.ser");
        jTextArea.append("Baudos taskai pries mokiniu langu uzdaryma:   " + pen + " \n");
        jTextArea.append("Baudos taskai po mokiniu langu uzdarymo:   " + lastPenalty + " \n");
        jTextArea.append("Process Finished...  \n");
        if (method_on == 0) {
            best.printSubjectsScreen(jTextArea);
            // pares_SA writes to analize and closes it, and analize exists only in SA mode.
            pares_SA();
        }
        bauduNustatymai.setBayes_best_current(best.countPenalty(bauduNustatymai));
    }

    /**
     * Writes the SA report and the optimized XML files. It relies on best, bestPagalbinis, data
     * and both XML outputs set by vykdyti, so it must run after it.
     */
    public void pares_SA() {
        initial = readSerialized(initial.getFolder() + "/initial.ser");//nuskaitomas pradinis tvarkarascis    
        System.out.println("                  spausdinime SA                ;");
        System.out.println("best.countPenalty(prop) = " + best.countPenalty(bauduNustatymai));
        if (best.countPenalty(bauduNustatymai) > (bestPagalbinis.countPenalty(bauduNustatymai))) {
            best = readSerialized(initial.getFolder() + "/bestPagalbinis.ser");//nuskaitomas geriausias tvarkaraštinis
            System.out.println("ar cia ieina SA_pares??? = " + best.countPenalty(bauduNustatymai));
        }
        //tvarkarasčio testai
        System.out.print("Testing Teachers: ");
        if (best.testTeach()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.println("Process Finished... ");
        printXML("Fixed SA Summary: ");
        printXML("Optimized by Teachers : Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);
        printXML("Iterations:        SA     " + saParams.iteracijos);
        printXML("initial temperature   X1  " + saParams.pradineTemperatura);
        printXML("initial cooling rate  X2  " + saParams.salimoGreitis);
        printXML("");
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(bauduNustatymai));
        printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + pen);
        //optimalaus tvarkaraščio baudos taskai
        printXML("Optimized Penalty Points.........." + best.countPenalty(bauduNustatymai));
        System.out.println("SA penalty spaudinime = " + best.countPenalty(bauduNustatymai));
        //spausdinami optimalūs tvarkaraščiai XML formatu
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        best.printRoomXML("Rooms_optimal");
        //uzdaromi failai
        analize.close();
        summary.close();
        //Sukuriam studentu failu dirktorija, jei tokios nera
        File f = new File(best.getFolder() + "students_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " students_optimized Created");
        } else {
            System.out.println(best.getFolder() + " students_optimized NOT Created OR it already  Exists");
        }
        //spausdinamos studentu bylos
        for (int i = 0; i < data.getStudents().length; i++) {
            best.printStudentXML(data.getStudents()[i], "students_optimized");
        }
        //Sukuriam destytoju failu direktorija, jei tokios nera        
        f = new File(best.getFolder() + "teachers_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " teachers_optimized Created");
        } else {
            System.out.println(best.getFolder() + " teachers_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getTeachers().length; i++) {
            best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
        }
        //sukuriam kambariu failu direktorija, jei tokios nera        
        f = new File(best.getFolder() + "rooms_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " rooms_optimized Created");
        } else {
            System.out.println(best.getFolder() + " rooms_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getRooms().length; i++) {
            best.printRoomXML(data.getRooms()[i], "rooms_optimized");
        }
    }

    /**
     * Bayes report. It reads the penalty from Bayes_best rather than recounting it from best, and
     * closes only summary, because analize is not opened in this mode.
     */
    public void pares_bayes() {
        initial = readSerialized(initial.getFolder() + "/initial.ser");//nuskaitomas pradinis tvarkarascis 
        System.out.println("------------------------------------------- is Bayes prp.getbayes_best() = " + bauduNustatymai.getBayes_best());
        //tvarkarasčio testai
        System.out.print("Testing Teachers: ");
        if (best.testTeach()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.print("Testing Students: ");
        if (best.testStud()) {
            System.out.println("Pass");
        } else {
            System.out.println("Fail");
        }
        System.out.println("Process Finished... ");
        printXML("Fixed Bayes Summary: ");
        printXML("Optimized by Teachers : Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud + ";");
        printXML("                        Students window - " + PStud + ";");
        printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);
        printXML("Iterations:        SA     " + saParams.iteracijos);
        printXML("Teacher Windows Initial:  " + initial.teachWindow());
        printXML("Teacher Windows Best:     " + best.teachWindow());
        printXML("Student Windows Initial:  " + initial.studWindow());
        printXML("Student Windows Best:     " + best.studWindow());
        printXML("Teacher OFF Initial:     " + initial.countOff());
        printXML("Teacher OFF Best:     " + best.countOff());
        printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
        printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
        printXML("Initial Penalty Points............" + initial.countPenalty(bauduNustatymai));
        //optimalaus tvarkaraščio baudos taskai
        printXML("Optimized Penalty Points.........." + bauduNustatymai.getBayes_best());
        //spausdinami optimalūs tvarkaraščiai XML formatu
        best.printSubjGroupsXML("SubjGroups_optimal.xml");
        best.printSubjectsXML("Subjects_optimal");
        best.printGroupsXML("Groups_optimal");
        best.printTeachersXML("Teacher_optimal");
        best.printRoomXML("Rooms_optimal");
        //uzdaromi failai
        summary.close();
        // Bayes mode is switched off in the shared settings once its report is written.
        bauduNustatymai.setBayes_on(0);//isjungiamas bayes rezimas
        //Sukuriam studentu failu dirktorija, jei tokios nera
        File f = new File(best.getFolder() + "students_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " students_optimized Created");
        } else {
            System.out.println(best.getFolder() + " students_optimized NOT Created OR it already  Exists");
        }
        //spausdinamos studentu bylos
        for (int i = 0; i < data.getStudents().length; i++) {
            best.printStudentXML(data.getStudents()[i], "students_optimized");
        }
        //Sukuriam destytoju failu direktorija, jei tokios nera        
        f = new File(best.getFolder() + "teachers_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " teachers_optimized Created");
        } else {
            System.out.println(best.getFolder() + " teachers_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getTeachers().length; i++) {
            best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
        }
        //sukuriam kambariu failu direktorija, jei tokios nera        
        f = new File(best.getFolder() + "rooms_optimized");
        if (f.mkdir()) {
            System.out.println(best.getFolder() + " rooms_optimized Created");
        } else {
            System.out.println(best.getFolder() + " rooms_optimized NOT Created OR it already Exists");
        }
        for (int i = 0; i < data.getRooms().length; i++) {
            best.printRoomXML(data.getRooms()[i], "rooms_optimized");
        }
    }

    public SA2() {
    }

    /**
     * Writes the schedule with Java serialization and overwrites any existing file. An IOException
     * is only printed, so the caller goes on without knowing the write failed.
     */
    public void serialize(Schedule serial, String filename) {
        try (FileOutputStream fos = new FileOutputStream(filename);
                ObjectOutputStream out = new ObjectOutputStream(fos)) {
            out.writeObject(serial);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns an empty new Schedule, never null, if the file cannot be read or the class is not
     * found. Callers then work on that empty schedule.
     */
    public Schedule readSerialized(String filename) {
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

    /**
     * Tries the best fill for the window first. The fallback of any fill runs only when no best
     * fill was found. If a best fill is found but fails the teacher or room test, no move is made.
     */
    public void closeWindow(int i, PointL wind) {
        
        if (!wind.isPointL()) {
            return;//jei ne langas, nieko nedarom
        }
        PointL fill = current.FindBestFill(wind, i, bauduNustatymai);//jei nera galimybes rasti labai gero lango pildymo, neprivalau jo gausti
        if (fill.isPointL()) {//radau gera pildyma
            if (current.testMoveTeacher(fill, wind)){//testuojam tik, jei mokytojai gali sukeisti
                if(current.testMoveRoom(fill, wind)){//testuoju kabinetus
                    current.moveTeacher(fill, wind);
                }                 
            }            
        }
        if (!fill.isPointL()) {//jei nera normalus, bent kazkaip paskirstysiu
            PointL[] points = current.findAnyFill(wind, i);
            boolean flag = true;
            // Only the first point that passes both the teacher and the room test is moved.
            // Clearing flag stops all later moves.
            for (int k = 0; k < points.length; k++) {
                if ((current.testMoveTeacher(points[k], wind)) && flag){//testuojam tik, jei mokytojai gali sukeisti 
                   if( current.testMoveRoom(points[k], wind)){//testuojam kabinetus
                       flag = false;//jei abu iseina, tolesni perkelimai nebevykdomi
                       current.moveTeacher(points[k], wind);
                   }                  
                }
            }
        }
    }

    /**
     * Adds one row of iteration and penalty to the analysis file. It must only be used when
     * analize was opened, which is SA mode.
     */
    public void printXML(int iter, int penalty) {
        analize.startRow();
        analize.addTag(Integer.toString(iter));
        analize.addTag(Integer.toString(penalty));
        analize.endRow();
    }

    /**
     * Adds one text row to the summary file, which is opened in both modes.
     */
    public void printXML(String in) {
        summary.startRow();
        summary.addTag(in);
        summary.endRow();
    }

    public Schedule getBest() {
        return (best);
    }

    /**
     * Bayes hands in the best schedule of all its runs before pares_bayes writes the report.
     */
    public void setBest(Schedule best) {
        this.best = best;
    }

    public Schedule getInitial() {
        return (initial);
    }
}
