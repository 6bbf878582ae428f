/*
 * Third wizard card: three grouped radio buttons whose action commands are the Konstantos method
 * constants that StartCalculatingPanel compares.
 */
package dordatec.gui.params;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;

/**
 * Trečia kortelė: optimizavimo metodo pasirinkimas.
 */
public class MetodoPasirinkimasPanel extends Kortele {
	private JRadioButton rbutt1 = pridetiEilute("Optimizavimo metodas:", new JRadioButton("Monte Carlo", true));
	private JRadioButton rbutt2 = pridetiEilute("", new JRadioButton("Simulated Annealing", false));
	private JRadioButton rbutt3 = pridetiEilute("", new JRadioButton("Bayes", false));

	public MetodoPasirinkimasPanel() {
		rbutt1.setActionCommand(Konstantos.METODAS_MONTE_CARLO);
		rbutt2.setActionCommand(Konstantos.METODAS_SIMULATED_ANNEALING);
		rbutt3.setActionCommand(Konstantos.METODAS_BAYES);
		// The group keeps a single selection, starting with Monte Carlo.
		ButtonGroup rbuttgr = new ButtonGroup();
		rbuttgr.add(rbutt1);
		rbuttgr.add(rbutt2);
		rbuttgr.add(rbutt3);
	}

	private JRadioButton pasirinktas() {
		// Falls back to the first button when neither of the others is selected.
		return rbutt2.isSelected() ? rbutt2 : rbutt3.isSelected() ? rbutt3 : rbutt1;
	}

	public String getSelectedMethod() {
		return pasirinktas().getActionCommand();
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		paleidimoParametrai.setOptimizavimoMetodas(getSelectedMethod());
		// The visible label is stored too, and StartCalculatingPanel shows it as the method name.
		paleidimoParametrai.setMetodoPavadinimas(pasirinktas().getText());
	}
}
