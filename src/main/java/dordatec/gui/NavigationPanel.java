/*
 * Drives a step-by-step wizard: a card area shows one settings panel at a time, and two buttons
 * move back and forward along panelFlow, which is a list of card keys. The flow starts as file
 * selection, parameters and method selection. Moving forward from the method step appends the
 * chosen method's card, and moving forward from that card appends the start-calculating card;
 * moving back removes the last key again. On each forward step, the panel being left and the panel
 * being shown both receive the one shared PaleidimoParametrai object through setParam.
 */
package dordatec.gui;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JButton;
import javax.swing.JPanel;

import dordatec.gui.params.FailoPasirinkimasPanel;
import dordatec.gui.params.MetodoPasirinkimasPanel;
import dordatec.gui.params.NustatantisParametrus;
import dordatec.gui.params.ParametruNustatymasPanel;
import dordatec.gui.params.methods.BayesPanel;
import dordatec.gui.params.methods.MonteCarloPanel;
import dordatec.gui.params.methods.SimulatedAnnealingPanel;

public class NavigationPanel extends JPanel {
	private final String PANEL_MONTE_CARLO = "Monte Carlo";
	private final String PANEL_BAYES = "Bayes";
	private final String PANEL_SIMULATED_ANNEALING = "Simulated Annealing";
	private final String PANEL_START_CALCULATING = "Start calculating";
	/**
	 * A single settings object is shared by all steps; it is never replaced, only handed to the
	 * panels.
	 */
	private PaleidimoParametrai paleidimoParametrai = new PaleidimoParametrai();
	/**
	 * Index into panelFlow of the card currently shown; it stays between 0 and panelFlow.length -
	 * 1.
	 */
	private int currentPanelIndex = 0;
	/**
	 * Maps each card key to its panel; the same keys name the cards in mainPanel's CardLayout.
	 */
	private HashMap<String, JPanel> panelMap = new HashMap<String, JPanel>();
	private String[] panelFlow = new String[] {};

	private FailoPasirinkimasPanel failoPasirinkimasPanel;
	private ParametruNustatymasPanel parametruNustatymasPanel;
	private MetodoPasirinkimasPanel metodoPasirinkimasPanel;

	private MonteCarloPanel monteCarloPanel;
	private SimulatedAnnealingPanel simulatedAnnealingPanel;
	private BayesPanel bayesPanel;

	private StartCalculatingPanel startCalculatingPanel;

	private JPanel mainPanel = new JPanel();
	private JPanel navigationPanel = new JPanel();

	private JButton jButtonAtgal = new JButton();
	private JButton jButtonPirmyn = new JButton();

	/**
	 * initNavigationPanels needs the panels created in initGUI. The first card is shown explicitly
	 * because keys are added to the CardLayout in HashMap order, which need not put the file panel
	 * first.
	 */
	public NavigationPanel() {
		super();
		try {
			initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
		initNavigationPanels();
		doNavigate("1");
	}

	public FailoPasirinkimasPanel getFailoPasirinkimasPanel() {
		return failoPasirinkimasPanel;
	}

	private void initGUI() throws Exception {
		GridBagConstraints gridBagConstraints;

		this.setLayout(new GridBagLayout());
		failoPasirinkimasPanel = new FailoPasirinkimasPanel();
		parametruNustatymasPanel = new ParametruNustatymasPanel();
		metodoPasirinkimasPanel = new MetodoPasirinkimasPanel();

		monteCarloPanel = new MonteCarloPanel();
		simulatedAnnealingPanel = new SimulatedAnnealingPanel();
		bayesPanel = new BayesPanel();

		startCalculatingPanel = new StartCalculatingPanel();

		mainPanel.setLayout(new CardLayout());
		navigationPanel.setLayout(new GridBagLayout());
		{
			jButtonAtgal.setText("<-- Atgal");
			jButtonAtgal.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					jButtonAtgal_actionPerformed(e);
				}
			});
		}
		{
			jButtonPirmyn.setText("Pirmyn -->");
			jButtonPirmyn
					.addActionListener(new java.awt.event.ActionListener() {
						public void actionPerformed(java.awt.event.ActionEvent e) {
							jButtonPirmyn_actionPerformed(e);
						}
					});
		}

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		this.add(mainPanel, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints.ipadx = 40;
		gridBagConstraints.ipady = 30;
		navigationPanel.add(jButtonAtgal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(2, 5, 2, 5);
		gridBagConstraints.ipadx = 40;
		gridBagConstraints.ipady = 30;
		navigationPanel.add(jButtonPirmyn, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		this.add(navigationPanel, gridBagConstraints);
	}

	/**
	 * Example: on the start card at index 4 of a five-key flow, going back shows the method card
	 * at index 3 and drops the start key, leaving four keys. One more step back shows method
	 * selection and drops the method key as well. The first three keys are never removed.
	 */
	private void jButtonAtgal_actionPerformed(ActionEvent e) {
		if (currentPanelIndex - 1 > -1) {
			doNavigate(panelFlow[--currentPanelIndex]);
		}
		if (panelFlow.length > 3) {
			LinkedList<String> linkedList = new LinkedList<String>();
			for (int i = 0; i < panelFlow.length - 1; i++) {
				linkedList.add(panelFlow[i]);
			}
			panelFlow = linkedList.toArray(new String[linkedList.size()]);
		}
		System.out.println("pasikeite currentPanelIndex=" + currentPanelIndex
				+ ", visas=" + panelFlow.length);
	}

	private void jButtonPirmyn_actionPerformed(ActionEvent e) {
		LinkedList<String> linkedList = new LinkedList<String>();
		for (int i = 0; i < panelFlow.length; i++) {
			linkedList.add(panelFlow[i]);
		}
		// The file step cannot be left until its path is valid; until then the click simply
		// returns.
		if ((panelMap.get(linkedList.get(currentPanelIndex)) instanceof FailoPasirinkimasPanel)
				&& !((FailoPasirinkimasPanel) panelMap
						.get(linkedList.get(currentPanelIndex))).isValidFilePath()) {
			return;
		}
		// Only a selection equal to one of the three method names appends a card. Otherwise the
		// flow keeps three keys and the step does not advance.
		if (panelMap.get(linkedList.get(currentPanelIndex)) instanceof MetodoPasirinkimasPanel) {
			String selectedMethod = ((MetodoPasirinkimasPanel) panelMap
					.get(linkedList.get(currentPanelIndex)))
					.getSelectedMethod();
			if (selectedMethod.equals(Konstantos.METODAS_BAYES)) {
				linkedList.add(PANEL_BAYES);
			}
			if (selectedMethod.equals(Konstantos.METODAS_MONTE_CARLO)) {
				linkedList.add(PANEL_MONTE_CARLO);
			}
			if (selectedMethod.equals(Konstantos.METODAS_SIMULATED_ANNEALING)) {
				linkedList.add(PANEL_SIMULATED_ANNEALING);
			}
		} else {
			// When the flow holds four keys, the start card is appended as the fifth. On the start
			// card itself the flow already has five keys, so nothing is added.
			if (linkedList.size() == 4) {
				linkedList.add(PANEL_START_CALCULATING);
			}
		}
		panelFlow = linkedList.toArray(new String[linkedList.size()]);
		// At the last key there is nothing to advance to, so the index stays put. Each card is
		// cast to NustatantisParametrus here, so it must implement that interface or the cast
		// fails at run time.
		if (currentPanelIndex + 1 < panelFlow.length) {
			((NustatantisParametrus) panelMap.get(panelFlow[currentPanelIndex]))
					.setParam(paleidimoParametrai);
			((NustatantisParametrus) panelMap
					.get(panelFlow[currentPanelIndex + 1]))
					.setParam(paleidimoParametrai);
			doNavigate(panelFlow[++currentPanelIndex]);
		}
		System.out.println("pasikeite currentPanelIndex=" + currentPanelIndex
				+ ", visas=" + panelFlow.length);
	}

	private void performHiding() {
		jButtonPirmyn.setEnabled(canGoNext());
		jButtonAtgal.setEnabled(canGoPrevious());
	}

	/**
	 * Forward is disabled only when the start card is both current and last. For example, index 4
	 * of five keys with the start card showing gives false.
	 */
	private boolean canGoNext() {
		return panelFlow.length > currentPanelIndex + 1
			|| !panelFlow[currentPanelIndex]
					.equalsIgnoreCase(PANEL_START_CALCULATING);
	}

	private boolean canGoPrevious() {
		return currentPanelIndex != 0;
	}

	/**
	 * Method and start cards are registered up front but stay out of panelFlow until a forward
	 * step appends them.
	 */
	private void initNavigationPanels() {
		panelMap.put("1", failoPasirinkimasPanel);
		panelMap.put("2", parametruNustatymasPanel);
		panelMap.put("3", metodoPasirinkimasPanel);

		panelMap.put(PANEL_MONTE_CARLO, monteCarloPanel);
		panelMap.put(PANEL_SIMULATED_ANNEALING, simulatedAnnealingPanel);
		panelMap.put(PANEL_BAYES, bayesPanel);

		panelMap.put(PANEL_START_CALCULATING, startCalculatingPanel);

		this.panelFlow = new String[] { "1", "2", "3" };

		for (Iterator<String> iterator = panelMap.keySet().iterator(); iterator
				.hasNext();) {
			String key = iterator.next();
			mainPanel.add(key, panelMap.get(key));
		}
	}

	/**
	 * Button states are refreshed after every card change, because they depend on the new index
	 * and the new flow.
	 */
	private void doNavigate(final String navigateToKey) {
		CardLayout cl = (CardLayout) mainPanel.getLayout();
		cl.show(mainPanel, navigateToKey);
		performHiding();
	}
}
