package dordatec.methods;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import dordatec.Point;
import dordatec.Property;
import dordatec.Range;
import dordatec.Result;
import dordatec.Schedule;
import dordatec.XmlFileOut;
import dordatec.gui.BauduNustatymai;
import dordatec.methods.params.BayesParams;
import dordatec.methods.params.SimulatedAnnealingParams;

/**
 * Runs the same search as Bayes on a thread of its own, with settings taken from parameter
 * objects.
 */
public class BayesFixed extends Thread {
	private Result results;
	private int resultCount = 10; //iteraciju skaicius
	private int testCount = 1000; //tasku skaicius
	static int actualRes = 0; // skaiciuojamu rez skaicius
	private Schedule[] Best;
	private XmlFileOut analize;
	private int Best_Bayes;

	private Schedule initial;
	private JTextArea jTextArea;
	private BauduNustatymai bauduNustatymai;
	private BayesParams bayesParams;
	private SimulatedAnnealingParams simulatedAnnealingParams;
	private JProgressBar jProgressBar;

	@Override
	public void run() {
		// The progress bar leaves indeterminate mode only after the whole search has finished.
		vykdyti();
        SwingUtilities.invokeLater(() -> jProgressBar.setIndeterminate(false));
	}

	/**
	 * Only keeps its arguments; prop is not kept. The search itself runs in vykdyti, which run
	 * calls.
	 */
	public BayesFixed(Schedule initial, Property prop,
			JTextArea jTextArea, BauduNustatymai bauduNustatymai,
			BayesParams bayesParams,
			SimulatedAnnealingParams simulatedAnnealingParams,
			JProgressBar jProgressBar) {

		this.initial = initial;
		this.jTextArea = jTextArea;
		this.bauduNustatymai = bauduNustatymai;
		this.bayesParams = bayesParams;
		this.simulatedAnnealingParams = simulatedAnnealingParams;
		this.jProgressBar = jProgressBar;

	}

	public void vykdyti() {
		analize = new XmlFileOut(initial.getFolder() + "/Analisie_Bayes.xml"); //analizes failas
		// Replaces the default of 10. The first loop always fills slots 0 to 4, so at least 5
		// iterations are needed.
		resultCount = bayesParams.iteracijos;
		results = new Result(resultCount);
		Best = new Schedule[resultCount];

		// graphical parameters
		int pradineTempX1Min = bayesParams.pradineTemperaturaX1Min;
		// Range takes the temperature min and max, then the cooling rate min and max.
		int pradineTempX1Max = bayesParams.pradineTemperaturaX1Max;
		int salimoGreitisX2Min = bayesParams.salimoGreitisX2Min;
		int salimoGreitisX2Max = bayesParams.salimoGreitisX2Max;
		// sets graphical parameters to local start parameters
		Range domain = new Range(pradineTempX1Min, pradineTempX1Max,
				salimoGreitisX2Min, salimoGreitisX2Max);
		// The flag is 1 for the whole run and goes back to 0 at the end.
		bauduNustatymai.setBayes_on(1);
		// Every annealing run below reads this file back, so all runs start from the same
		// schedule.
		serialize(initial, initial.getFolder() + "/ser.ser");
		
		// Zero means no penalty has been seen yet.
		int CurPenalty = 0;
		// Starts high, so the first bayes_best read replaces it.
		int pagalbinis_penalty_atminti = 1000000;
		int penalty_help = 0;
		double[] coolRate = new double[1000];
		double pagalbinis = 0;
		
		// generuojamas salimo greiciu masyvas
		for (int i = 0; i < 1000; i++) {
			pagalbinis = Math.random() * salimoGreitisX2Max;
			// A draw falls in [0, salimoGreitisX2Max), and a draw below pradineTempX1Max is moved
			// up by that value. With 10 and 50, a draw of 4 becomes 14.
			if (pagalbinis >= pradineTempX1Max && pagalbinis <= salimoGreitisX2Max) {
				coolRate[i] = pagalbinis;
			} else {
				// per la nesandara i intervala dar karta prideda
				pagalbinis += pradineTempX1Max;
				coolRate[i] = pagalbinis; // duomenys itraukiami i masyva
			}
		}

		// cycle number of initial countings
		// taskas tempimo salygom
		for (int i = 0; i < 5; i++) {
			double skaicius = 1;
			initial = readSerialized(initial.getFolder() + "/ser.ser");
			System.out.println("Counting initial points");
			results.setPoint(new Point(domain), i);
			// gaunamos cooling rate ir temperature
			System.out.println("");
			System.out.println("-----------------------");
			System.out.println("pora nr: " + (i + 1));
			System.out.println("");
			System.out.println(" initial temperature " + (i + 1) + "-tasis = "
					+ results.getPoint(i).initTemp);
			// Both the initial temperature and the cooling rate come from the point.
			skaicius = results.getPoint(i).coolRate;
			System.out.println(" cooling rate        " + (i + 1) + "-tasis = "
					+ skaicius);
			System.out.println("-----------------------");
			System.out.println("");
			// atnaujinami parametrai
			simulatedAnnealingParams.pradineTemperatura = results.getPoint(i).initTemp;
			simulatedAnnealingParams.salimoGreitis = skaicius;
			bauduNustatymai.setBayes_on(1);
			SA2 temp = new SA2(initial, jTextArea, bauduNustatymai,
					simulatedAnnealingParams, jProgressBar);
			// The annealing run is started here on this thread, before its best schedule is read.
			temp.vykdyti();
			
			Best[i] = temp.getBest();
			// Set again further down from bayes_best, which SA2 leaves at this run's own penalty.
			results.setResult(Best[i].countPenalty(bauduNustatymai), i);

			int penalty = Best[i].countPenalty(bauduNustatymai);
			if (CurPenalty == 0) {
				CurPenalty = penalty;
			}
			if (penalty < CurPenalty) {
				CurPenalty = penalty;
				bauduNustatymai.setBayes_best(penalty);
			}
			penalty_help = bauduNustatymai.getBayes_best();
			if (pagalbinis_penalty_atminti > penalty_help) {
				pagalbinis_penalty_atminti = penalty_help;
				bauduNustatymai.setBayes_best(pagalbinis_penalty_atminti);
				System.out
						.println("ar perstumia kita skaiciu ???? kazkodel atrodo kad ne ??? => "
								+ bauduNustatymai.getBayes_best());
			}
			System.out.println((i + 1) + "-tasis prop.getbayes_best => "
					+ bauduNustatymai.getBayes_best());
			System.out.println();
			printXML(i, penalty_help); //isaugo iteracija
			results.setResult(bauduNustatymai.getBayes_best(), i);
			// Static and shared by every BayesFixed. predict and the second loop both read it.
			actualRes++;
			// True only when exactly five iterations were asked for, and then the final hand-off
			// happens here.
			if (temp != null && i == 4 && i == resultCount - 1) {
				bauduNustatymai.setBayes_best(pagalbinis_penalty_atminti);
				temp.setBest(getBest()); // ataskaita apie geriausia paleidima, ne paskutini
				temp.pares_bayes();
				initial = readSerialized(initial.getFolder() + "/initial.ser");
			}

		}

		// Stays null when five iterations fill every slot, and then the block after the loop is
		// skipped.
		SA2 temp = null;
		for (int i = actualRes; i < resultCount; i++) {
			double skaicius = 1;
			initial = readSerialized(initial.getFolder() + "/ser.ser");
			System.out.println("Predicting and counting points");
			// nuspeja geriausia rezultata
			Result predictions = predict(testCount, domain, results);
			// The candidate with the lowest predicted value becomes the next point.
			results.setPoint(predictions.getPoint(minResultNr(predictions)), i);
			System.out.println("");
			System.out.println("-----------------------");
			System.out.println("pora nr: " + (i + 1));
			System.out.println("");
			System.out.println(" initial temperature " + (i + 1) + "-tasis = "
					+ results.getPoint(i).initTemp);
			skaicius = results.getPoint(i).coolRate;
			System.out.println(" cooling rate        " + (i + 1) + "-tasis = "
					+ skaicius);
			System.out.println("-----------------------");
			System.out.println("");
			simulatedAnnealingParams.pradineTemperatura = results.getPoint(i).initTemp;
			simulatedAnnealingParams.salimoGreitis = skaicius;
			temp = new SA2(initial, jTextArea, bauduNustatymai,
					simulatedAnnealingParams, jProgressBar);
			temp.vykdyti();

			Best[i] = temp.getBest();

			results.setResult(Best[i].countPenalty(bauduNustatymai), i);

			int penalty = Best[i].countPenalty(bauduNustatymai);
			if (CurPenalty == 0) {
				CurPenalty = penalty;
			}
			if (penalty < CurPenalty) {
				CurPenalty = penalty;
				bauduNustatymai.setBayes_best(penalty);
			}
			penalty_help = bauduNustatymai.getBayes_best();
			if (pagalbinis_penalty_atminti > penalty_help) {
				pagalbinis_penalty_atminti = penalty_help;
				bauduNustatymai.setBayes_best(pagalbinis_penalty_atminti);
				System.out
						.println("ar perstumia kita skaiciu ???? kazkodel atrodo kad ne ??? => "
								+ bauduNustatymai.getBayes_best());
			}
			System.out.println((i + 1) + "-tasis prop.getbayes_best => "
					+ bauduNustatymai.getBayes_best());
			System.out.println();

			printXML(i, penalty_help);
			results.setResult(bauduNustatymai.getBayes_best(), i);
			actualRes++;
		}
		if (temp != null) {

			bauduNustatymai.setBayes_best(pagalbinis_penalty_atminti);
			System.out
					.println("ar perduoda proes spausdinima - prop.getbayes_best => "
							+ bauduNustatymai.getBayes_best());
			temp.setBest(getBest()); // ataskaita apie geriausia paleidima, ne paskutini
			temp.pares_bayes();
			initial = readSerialized(initial.getFolder() + "/initial.ser");
		}
		analize.close(); //uzdaro
		bauduNustatymai.setBayes_on(0);
		// Set back to zero so the next search starts from slot 0.
		actualRes = 0;
	}


	/**
	 *	Gražinamas geriausias rezultatas
	 */
	public Schedule getBest() {
		// A later slot wins only when it is strictly lower and nonzero. Best_Bayes keeps its index
		// from an earlier call if no slot beats slot 0.
		double temp = results.getResult(0);
		for (int i = 1; i < resultCount; i++) {
			if (temp > results.getResult(i) && results.getResult(i) != 0) {
				temp = results.getResult(i);
				Best_Bayes = i;
			}
		}
		return Best[Best_Bayes];
	}

	/**
	 *	gražinamas nuspėjimas
	 * @param count		random count
	 * @param domain	piradines reiksmes
	 * @param data		duomenu rinkinys
	 * @return			gauna rinkinia
	 */
	public Result predict(int count, Range domain, Result data) {
		//sukuriamas is karto bendras rezultatas
		Result ret = new Result(count);
		// With results 120 and 150, Cn = 119 and the divisors are 1 and 31. The best result always
		// divides by exactly 1.
		double Cn = minResult(data) - 1;
		for (int i = 0; i < count; i++) {
			// sugeneruoja atsitiktini taska
			if (domain != null) {
				ret.setPoint(new Point(domain), i);
			} else {
				ret.setPoint(new Point(), i);
			}
			//suranda gerausia rezultata
			double min = (ret.getPoint(i).minus(data.getPoint(0)))
					/ (data.getResult(0) - Cn);
			// Compares only against slots below actualRes, the ones already evaluated.
			for (int j = 1; j < actualRes; j++) {
				double temp = (ret.getPoint(i).minus(data.getPoint(j)))
						/ (data.getResult(j) - Cn);
				if (!(min <= temp)) {
					min = temp;
				}
			}
			ret.setResult(minResult(data) - min, i);
		}

		return ret;
	}

	/**
	 *	Gražinama minimalios reikšmės vieta
	 */
	public int minResultNr(Result res) {
		double temp = res.getResult(0);
		int min = 0;
		for (int i = 1; i < res.getLength(); i++) {
			// A zero at index 0 is kept, zeros elsewhere are skipped, and a tie keeps the earliest
			// index.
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
		// The same scan as minResultNr, but it returns the value.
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
	 * serializuoja objecta i faila
	 * 
	 * @param serial
	 *            	objektas, kuri serializuoja
	 * @param filename
	 *            faile vardas
	 * klaida, jeigu objekto nebuvo arba failo vardas buvo neteisingas
	 */
	public void serialize(Schedule serial, String filename) {
		try (FileOutputStream fos = new FileOutputStream(filename);
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			// Errors are only printed, and the caller goes on.
			out.writeObject(serial);
		} catch (IOException ex) { //klaida, faile neegzzistuoja
			ex.printStackTrace();
		}
	}

	/**
	 * isaugom i xml faila
	 * @param iter		iteracija
	 * @param penalty	baudos taskui
	 */
	public void printXML(int iter, int penalty) {
		// irašome grupę, tada tagus, o tada uždarome grupę.
		analize.startRow();
		analize.addTag(Integer.toString(iter));
		analize.addTag(Integer.toString(penalty));
		analize.endRow();
	}

	/**
	 * Nuskaito serializuota tvarkarasti is failo
	 * @param filename		Failo pavadinimas
	 * @return Grazinamas nuskaitytas tvarkarastis
	 * Klaida, jeigu failas negalioja
	 */
	public Schedule readSerialized(String filename) {
		// Returned as it is when reading fails.
		Schedule ret = new Schedule();
		try (FileInputStream fis = new FileInputStream(filename);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			ret = (Schedule) in.readObject();
		} catch (IOException ex) { //failas negalioja
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) { //bandomas naudoti negalioji klases objektai
			ex.printStackTrace();
		}

		return ret; //grazinamas tvarkarastis
	}

}
