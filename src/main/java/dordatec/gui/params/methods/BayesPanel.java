/*
 * Bayes method card: one spinner for SA iterations, one for Bayes iterations, and min and max
 * pairs for initial temperature X1 and šalimo greitis X2. setParam hands both parameter objects to
 * the launch parameters together.
 */
package dordatec.gui.params.methods;

import javax.swing.JLabel;
import javax.swing.JSpinner;

import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;
import dordatec.gui.params.Kortele;
import dordatec.methods.params.BayesParams;
import dordatec.methods.params.SimulatedAnnealingParams;

public class BayesPanel extends Kortele {
	private JSpinner saIteracijos;
	private JSpinner iteracijos;
	private JSpinner pradineTemperaturaX1Min;
	private JSpinner pradineTemperaturaX1Max;
	private JSpinner salimoGreitisX2Min;
	private JSpinner salimoGreitisX2Max;

	public BayesPanel() {
		// The empty JLabel fills the field column, so this text reads as a heading row.
		pridetiEilute("Bayes parametrai", new JLabel());
		saIteracijos = pridetiSkaiciu("Iteracijos metodui SA (5-1000)", Konstantos.SA_ITERACIJOS, 5, 1000);
		iteracijos = pridetiSkaiciu("Iteracijos metodui Bayes (5-100)", Konstantos.BAYES_ITERACIJOS, 5, 100);
		pridetiEilute("Bayes metodo parametrai:", new JLabel());
		// Each min and max spinner is bounded only by its own range; the two are not compared with
		// each other.
		pradineTemperaturaX1Min = pridetiSkaiciu("Pradinė temperatūra X1(min)(100-10000)", Konstantos.BAYES_PRADINE_TEMP_X1_MIN, 100, 10000);
		pradineTemperaturaX1Max = pridetiSkaiciu("Pradinė temperatūra X1(max)(100-10000)", Konstantos.BAYES_PRADINE_TEMP_X1_MAX, 100, 10000);
		salimoGreitisX2Min = pridetiSkaiciu("Šalimo greitis X2(min)(1-10)", Konstantos.BAYES_SALIMO_GREITIS_X2_MIN, 1, 10);
		salimoGreitisX2Max = pridetiSkaiciu("Šalimo greitis X2(max)(1-10)", Konstantos.BAYES_SALIMO_GREITIS_X2_MAX, 1, 10);
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		// The SA object gets only the iteration count.
		paleidimoParametrai.setBayesParams(new BayesParams(reiksme(iteracijos), reiksme(pradineTemperaturaX1Min),
				reiksme(pradineTemperaturaX1Max), reiksme(salimoGreitisX2Min), reiksme(salimoGreitisX2Max)),
				new SimulatedAnnealingParams(reiksme(saIteracijos)));
	}
}
