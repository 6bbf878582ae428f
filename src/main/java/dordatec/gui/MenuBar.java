/*
 * Builds the application's menu bar with a file menu and a help menu. Choosing the data item opens
 * a file dialog; when a file is approved, the path is stored here and also passed to the file
 * selection panel, which is reached through the NavigationPanel given to the constructor. The exit
 * item ends the process, and the help item opens the modal help dialog.
 */
package dordatec.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class MenuBar extends JMenuBar {
    private JMenu jMenuFile = new JMenu();
    private JMenuItem jMenuFileData = new JMenuItem();
    private JMenuItem jMenuFileExit = new JMenuItem();
    private JMenu jMenuPag = new JMenu();
    private JMenuItem jMenuHelpAbout = new JMenuItem();
    private JFileChooser fileChooser = new JFileChooser();
    private String selectedFilePath = "";
    private NavigationPanel navigationPanel;
    
    /**
     * The navigation panel should already be built, because choosing data calls its
     * getFailoPasirinkimasPanel. Errors while building the menus are only printed.
     */
    public MenuBar(NavigationPanel navigationPanel) {
		super();
		this.navigationPanel = navigationPanel;
		try {
			initGUI();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Returns an empty string until a file has been approved in the dialog.
     */
    public String getSelectedFilePath() {
		return selectedFilePath;
	}
	
    private void initGUI(){
		jMenuFile.setText("Failas");
		jMenuFileData.setText("Įkelti duomenis..");
		jMenuFileExit.setText("Išeiti");
		jMenuFileExit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuFileExit_actionPerformed(e);
			}
		});
		
		jMenuFileData.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jMenuFileData_actionPerformed(e);
			}
		});
		
		jMenuPag.setText("Pagalba");
		jMenuHelpAbout.setText("Išvesti");
		jMenuHelpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showPagalba();
			}
		});
		
		// Items appear in the order they are added, so data loading sits above exit.
		jMenuFile.add(jMenuFileData);
		jMenuFile.add(jMenuFileExit);
		jMenuPag.add(jMenuHelpAbout);
		add(jMenuFile);
		add(jMenuPag);
	}
    
    private void showPagalba() {
		// The dialog gets no owner frame, and because it is modal, show returns only after the
		// dialog is closed.
		new Pagalba(null).show();
	}
	
    private void jMenuFileExit_actionPerformed(ActionEvent e) {
		System.exit(0);
	}
    
	public void jMenuFileData_actionPerformed(ActionEvent e) {
		// Only a file approved with Open is stored and passed to the file panel, so the menu and
		// the panel hold the same path; Cancel leaves both unchanged.
		if(fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
			selectedFilePath = fileChooser.getSelectedFile().getPath();
			navigationPanel.getFailoPasirinkimasPanel().setFailoPath(selectedFilePath);
		}
	}
}
