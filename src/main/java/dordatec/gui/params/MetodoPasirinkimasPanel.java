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
		ButtonGroup rbuttgr = new ButtonGroup();
		rbuttgr.add(rbutt1);
		rbuttgr.add(rbutt2);
		rbuttgr.add(rbutt3);
	}

	public String getSelectedMethod() {
		if (rbutt2.isSelected()) {
			return Konstantos.METODAS_SIMULATED_ANNEALING;
		}
		if (rbutt3.isSelected()) {
			return Konstantos.METODAS_BAYES;
		}
		return Konstantos.METODAS_MONTE_CARLO;
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		paleidimoParametrai.setOptimizavimoMetodas(getSelectedMethod());
		paleidimoParametrai.setMetodoPavadinimas(rbutt2.isSelected() ? rbutt2.getText()
				: rbutt3.isSelected() ? rbutt3.getText() : rbutt1.getText());
	}
}
