/*
 * Shows a modal help dialog with fixed read-only text describing what the scheduling program
 * produces and how the user can influence it. The text sits in a scrolling text area.
 */
package dordatec.gui;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Klasė, pavaizduojanti pagalbos script'ą
 *
 */
public class Pagalba extends JDialog {

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Konstruktorius
	 * @param pagrindoLangas pagrindinis langas
	 */
	public Pagalba(JFrame pagrindoLangas) {
		// The third argument makes the dialog modal; JDialog also accepts a null owner, which is
		// what the menu bar passes.
		super(pagrindoLangas, "Pagalba", true);
		
		Container konteineris = getContentPane();
	    konteineris.setLayout(new FlowLayout());

		// 40 rows by 90 columns sets the area's preferred size, and the scroll pane takes that
		// size under FlowLayout.
		JTextArea laukas = new JTextArea(40, 90);
		laukas.setEditable(false);
		laukas.setBackground(Color.white);
		
		String pagalbosTekstas = "";
		
		// The text is built line by line. Each concat returns a new string, so the result must be
		// assigned back.
		pagalbosTekstas = pagalbosTekstas.concat("Mokyklos tvarkaraščio optimizavimo programinė sistema skirta\n");
		pagalbosTekstas = pagalbosTekstas.concat("bendrojo lavinimo profiliuotų mokymo įstaigų tvarkaraščiui sudaryti.\n");
		pagalbosTekstas = pagalbosTekstas.concat("Jos pagalba tvarkaraščius sudarinėjantys žmonės gali be didelių pastangų \n");
		pagalbosTekstas = pagalbosTekstas.concat("sudaryti optimalų ir kokybišką mokyklos tvarkaraštį.\n\n");
		
		pagalbosTekstas = pagalbosTekstas.concat("Programinė sistema sudaro:\n");
		pagalbosTekstas = pagalbosTekstas.concat(" * Mokyklos tvarkaraštį;\n");
		pagalbosTekstas = pagalbosTekstas.concat(" * Individualius mokinių tvarkaraščius;\n");
		pagalbosTekstas = pagalbosTekstas.concat(" * Individualius mokytojų tvarkaraščius;\n");
		pagalbosTekstas = pagalbosTekstas.concat(" * Individualius kabinetų tvarkaraščius;\n");
		pagalbosTekstas = pagalbosTekstas.concat(" * Grupių tvarkaraščius\n\n");
		
		pagalbosTekstas = pagalbosTekstas.concat("Vartotojas dirbdamas šia sistema gali įtakoti tvarkaraščio sudarymą,\n");
		pagalbosTekstas = pagalbosTekstas.concat("nustatydamas optimizavimo kriterijus pagal tam tikros mokyklos reikalavimus ir\n");
		pagalbosTekstas = pagalbosTekstas.concat("pasirinkdamas norima optimizavimo metodą.");
			
		
		laukas.setText(pagalbosTekstas);
		// Fixed window size; FlowLayout keeps the scroll pane at its preferred size instead of
		// stretching it to fill the window.
		setSize(800, 600);
		
		JScrollPane slinkimoJuosta = new JScrollPane();
		slinkimoJuosta.getViewport().add(laukas);
		konteineris.add(slinkimoJuosta);
		
		invalidate();
		repaint();
	}
}
