/*
 * Starts the GUI on the event dispatch thread. One navigation panel fills the window and is also
 * handed to the menu bar, and closing the window exits the program.
 */
package dordatec.gui;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Programos pradžia: langas su vedliu ir meniu.
 */
public class Programa {
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				NavigationPanel navigationPanel = new NavigationPanel();
				JFrame langas = new JFrame("Mokyklos tvarkaraščio optimizavimo sistema");
				langas.setSize(1000, 800);
				langas.setJMenuBar(new MenuBar(navigationPanel));
				langas.setContentPane(navigationPanel);
				langas.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				langas.setVisible(true);
			}
		});
	}
}
