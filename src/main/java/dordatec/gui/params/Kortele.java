/*
 * Base for wizard cards: subclasses add label and field pairs to a two-column grid kept at the top
 * of the card, and read spinner values back as ints.
 */
package dordatec.gui.params;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Vedlio kortelė: užrašų ir laukų eilutės viršuje. Skaičiaus laukas neleidžia įvesti nei ne
 * skaičiaus, nei reikšmės už intervalo ribų.
 */
public abstract class Kortele extends JPanel implements NustatantisParametrus {
	/**
	 * Initialised before any subclass field initialiser runs, which is why subclasses can call
	 * pridetiEilute in their own field declarations.
	 */
	private JPanel laukai = new JPanel(new GridLayout(0, 2, 10, 5));

	protected Kortele() {
		super(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(laukai, BorderLayout.NORTH);
	}

	protected <T extends JComponent> T pridetiEilute(String tekstas, T laukas) {
		laukai.add(new JLabel(tekstas));
		laukai.add(laukas);
		return laukas;
	}

	protected JSpinner pridetiSkaiciu(String tekstas, int reiksme, int min, int max) {
		return pridetiEilute(tekstas, new JSpinner(new SpinnerNumberModel(reiksme, min, max, 1)));
	}

	protected static int reiksme(JSpinner laukas) {
		// The cast holds because pridetiSkaiciu builds integer models.
		return (Integer) laukas.getValue();
	}
}
