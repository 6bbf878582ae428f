/*
 * Simulated annealing card: spinners for iteration count, initial temperature X1 and šalimo
 * greitis X2 with Konstantos defaults, which setParam packs into SimulatedAnnealingParams.
 */
package dordatec.gui.params.methods;

import javax.swing.JLabel;
import javax.swing.JSpinner;

import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;
import dordatec.gui.params.Kortele;
import dordatec.methods.params.SimulatedAnnealingParams;

public class SimulatedAnnealingPanel extends Kortele {
	private JSpinner iteracijos;
	private JSpinner pradineTemperatura;
	private JSpinner salimoGreitis;

	public SimulatedAnnealingPanel() {
		pridetiEilute("Simulated Annealing parametrai", new JLabel());
		// Shares its default with the Bayes card's SA iterations but is a separate spinner.
		iteracijos = pridetiSkaiciu("Iteracijos(5-1000)", Konstantos.SA_ITERACIJOS, 5, 1000);
		pradineTemperatura = pridetiSkaiciu("Pradinė temperatūra X1 (100-10000)", Konstantos.SA_PRADINE_TEMP_X1, 100, 10000);
		salimoGreitis = pridetiSkaiciu("Šalimo greitis X2 (1-10)", Konstantos.SA_SALIMO_GREITIS_X2, 1, 10);
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		paleidimoParametrai.setSimulatedAnnealingParams(new SimulatedAnnealingParams(reiksme(iteracijos),
				reiksme(pradineTemperatura), reiksme(salimoGreitis)));
	}
}
