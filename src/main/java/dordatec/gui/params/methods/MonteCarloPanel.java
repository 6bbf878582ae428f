/*
 * Monte Carlo card: two bounded spinners, iterations (100 to 10000) and K (1 to 10), which
 * setParam passes to MonteCarloParams in that order.
 */
package dordatec.gui.params.methods;

import javax.swing.JLabel;
import javax.swing.JSpinner;

import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;
import dordatec.gui.params.Kortele;
import dordatec.methods.params.MonteCarloParams;

public class MonteCarloPanel extends Kortele {
	private JSpinner iteracijos;
	private JSpinner jeiNepakerejoK;

	public MonteCarloPanel() {
		// The empty label leaves the second column blank, turning this row into a heading.
		pridetiEilute("Monte Carlo parametrai", new JLabel());
		iteracijos = pridetiSkaiciu("Iteracijos(100-10000)", Konstantos.MC_ITERACIJOS, 100, 10000);
		jeiNepakerejoK = pridetiSkaiciu("Jei nepakerėjo K kartų (1-10)", Konstantos.MC_JEI_NEPAKEREJO_K, 1, 10);
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		paleidimoParametrai.setMonteCarloParams(new MonteCarloParams(reiksme(iteracijos), reiksme(jeiNepakerejoK)));
	}
}
