/*
 * The last wizard card. setParam receives the collected launch parameters and shows the method
 * name. A click loads the data into a Schedule and hands it to the chosen method, which reports
 * into the text area and the progress bar. setParam must run before the first click, since the
 * handler reads the parameters it stores.
 */
package dordatec.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import dordatec.MetoduVykdytojas;
import dordatec.Schedule;
import dordatec.gui.params.NustatantisParametrus;
import dordatec.methods.BayesFixed;
import dordatec.methods.MIG2;
import dordatec.methods.SA2;

/**
 * Paskutinė kortelė: paleidžia pasirinktą metodą savo gijoje ir rodo jo eigą.
 */
public class StartCalculatingPanel extends JPanel implements NustatantisParametrus {
	PaleidimoParametrai paleidimoParametrai;
	private JLabel metodas = new JLabel();
	private JButton jButtonPradeti = new JButton("Pradėti optimizuoti");
	private JProgressBar jProgressBar = new JProgressBar();
	private JTextArea rezultatai = new JTextArea();

	public StartCalculatingPanel() {
		super(new BorderLayout());
		JPanel virsus = new JPanel();
		virsus.add(metodas);
		virsus.add(jButtonPradeti);
		virsus.add(jProgressBar);
		add(virsus, BorderLayout.NORTH);
		add(new JScrollPane(rezultatai), BorderLayout.CENTER);
		jButtonPradeti.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButtonPradeti_actionPerformed(e);
			}
		});
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		this.paleidimoParametrai = paleidimoParametrai;
		metodas.setText("Metodas: " + paleidimoParametrai.getMetodoPavadinimas());
	}

	/**
	 * Kaip Langas.Button7: vienas paspaudimas paleidžia vieną skaičiavimą.
	 */
	private void jButtonPradeti_actionPerformed(ActionEvent e) {
		// Disabled first, so further clicks can't start more runs.
		jButtonPradeti.setEnabled(false);
		PaleidimoParametrai p = paleidimoParametrai;
		Schedule schedule;
		try {
			// Reading the file and building the first timetable happen here on the event thread; a
			// RuntimeException, such as one from a bad data file, is printed and ends the attempt.
			schedule = new Schedule(p.getDuomenuFailoPath(), p.getBauduNustatymai().getNumberOfRooms(), p.getRezultatuKatalogoPath());
		} catch (RuntimeException ex) {
			rezultatai.append("ERROR: " + ex.getLocalizedMessage() + "\n");
			return;
		}
		BauduNustatymai bauduNustatymai = p.getBauduNustatymai();
		// The method is chosen by comparing constants, and a value matching none of them starts
		// nothing.
		if (Konstantos.METODAS_MONTE_CARLO.equals(p.getOptimizavimoMetodas())) {
			new MetoduVykdytojas(new MIG2(schedule, null, rezultatai, bauduNustatymai, p.getMonteCarloParams(),
					jProgressBar), jProgressBar, rezultatai).start();
		} else if (Konstantos.METODAS_SIMULATED_ANNEALING.equals(p.getOptimizavimoMetodas())) {
			// kaip Langas.Button3: SA2 be Bayes rezimo
			bauduNustatymai.setBayes_on(0);
			// The Bayes flag was just switched off on the same penalty-settings object that the
			// parameters hold, before SA2 receives it.
			new MetoduVykdytojas(new SA2(schedule, rezultatai, bauduNustatymai, p.getSimulatedAnnealingParams(),
					jProgressBar), jProgressBar, rezultatai).start();
		} else if (Konstantos.METODAS_BAYES.equals(p.getOptimizavimoMetodas())) {
			// Bayes gets an indeterminate bar and is started through its own start, not through
			// MetoduVykdytojas.
			jProgressBar.setIndeterminate(true);
			new BayesFixed(schedule, null, rezultatai, bauduNustatymai, p.getBayesParams(),
					p.getSimulatedAnnealingParams(), jProgressBar).start();
		}
	}
}
