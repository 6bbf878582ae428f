/*
 * Builds the main window of a school timetable optimizer and leads the user through a fixed series
 * of panels, each shown only after the previous one accepts its input: pick a data file, set
 * rooms, hour limit and penalty points, choose one of three methods, set that method's parameters,
 * then start. jbInit creates and places every component once, and the later steps only switch
 * visibility, so the grid layouts never gain or lose cells. Handlers parse text into the int
 * fields. Button7_actionPerformed packs those fields into a Property and a Schedule and hands
 * them, with a results text area, to the chosen method class. Closing the main window, closing the
 * results window, or choosing the exit item ends the process.
 */
package dordatec.gui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Calendar;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import dordatec.Property;
import dordatec.Schedule;
import dordatec.methods.Bayes;
import dordatec.methods.MIG;
import dordatec.methods.SA1;

/**
 * Each tunable value lives twice: as an int field seeded from Konstantos and as text in a matching
 * Laukas field. The int changes only when the handler of the related Nustatyti button parses the
 * text and accepts it.
 */
public class Langas extends JFrame {
	private static final long serialVersionUID = 1312123607923558119L;
	private int maxclass = 60;
	private int numberOfRooms = Konstantos.numberOfRooms;
	private int hourLimit = Konstantos.hourLimit;
	private int teacherGap = Konstantos.teacherGap;
	private int studentGap = Konstantos.studentGap;
	private int dayOffViolation = Konstantos.dayOffViolation;
	private int exceedingHourLimit = Konstantos.exceedingHourLimit;
	private int pedagoginesDidaktikos = Konstantos.pedagoginesDidaktikos;
	/**
	 * Only passed to Property as its last argument, and never changed from 0 here.
	 */
	private int ppInitial = 0;

	private int IterationsMIG = Konstantos.MC_ITERACIJOS;
	private int K = Konstantos.MC_JEI_NEPAKEREJO_K;

	private int IterationsSA = Konstantos.SA_ITERACIJOS;
	private int InitialTemperature = Konstantos.SA_PRADINE_TEMP_X1;
	private int CoolingRate = Konstantos.SA_SALIMO_GREITIS_X2;

	private int IterationsBayes = Konstantos.BAYES_ITERACIJOS;
	/**
	 * Passed to Property. It starts at 1 and only the Simulated Annealing choice sets it to 0, so
	 * Monte Carlo and Bayes runs both carry 1.
	 */
	private int bayes_on = 1;
	private int bayes_x1 = Konstantos.BAYES_PRADINE_TEMP_X1_MIN;
	private int bayes_x2 = Konstantos.BAYES_PRADINE_TEMP_X1_MAX;
	private int bayes_y1 = Konstantos.BAYES_SALIMO_GREITIS_X2_MIN;
	private int bayes_y2 = Konstantos.BAYES_SALIMO_GREITIS_X2_MAX;
	/**
	 * Neither this nor bayes_best_current is changed in this class; both go to Property as
	 * initialised.
	 */
	private int bayes_best = 1;
	private int bayes_best_current = 0;
	/**
	 * Button3_actionPerformed sets this to "mc", "sa" or "bayes", and Button7_actionPerformed
	 * compares it with the same literals to pick the method class. It stays null until a method is
	 * chosen.
	 */
	private String Metodas;

	JPanel contentPane; 
	
	JMenuBar jMenuBar1 = new JMenuBar();
	JMenu jMenuFile = new JMenu();
	JMenuItem jMenuFileData = new JMenuItem();
	JMenuItem jMenuFileExit = new JMenuItem();
	JMenu jMenuPag = new JMenu();
	JMenuItem jMenuHelpAbout = new JMenuItem();
	JFileChooser Browse = new JFileChooser();

	/**
	 * Labels holding only spaces; textM and textB are added to panel4 as blank spacer cells.
	 */
	JLabel textM = new JLabel("                                             ");
	JLabel textA = new JLabel("                                             ");
	JLabel textB = new JLabel("                                             ");
	
	JTextField Laukas1 = new JTextField(60);
	JLabel text1 = new JLabel("   Pasirinktas failas: ");
	JButton Button1 = new JButton("Įkelti");
	
	JTextField Laukas2 = new JTextField(30);
	JTextField Laukas3 = new JTextField(30);
	JTextField Laukas4 = new JTextField(30);
	JTextField Laukas5 = new JTextField(30);
	JTextField Laukas6 = new JTextField(30);
	JTextField Laukas7 = new JTextField(30);
	JTextField Laukas8 = new JTextField(30);
	JLabel text2 = new JLabel("      Kabinetų kiekis: ");
	JLabel text3 = new JLabel("      Didžiausias valandų skaičius per dieną: ");
	JLabel text4 = new JLabel("      Baudų taškai: mokytojo langui ");
	JLabel text5 = new JLabel("      mokinio langui ");
	JLabel text6 = new JLabel("      mokytojų laisvadienių pažeidimas ");
	JLabel text7 = new JLabel("      išdirbtų valandų viršijimui ");
	JLabel text8 = new JLabel("      pedagoginių didaktikų pažeidimui ");
	JButton jButtonNustatyti = new JButton("Nustatyti");
	
	JPanel panel1, panel2, panel3, panel4;
	
	JRadioButton Rbutt1 = new JRadioButton("Monte Carlo", true);
	JRadioButton Rbutt2 = new JRadioButton("Simulated Annealing", false); 
	JRadioButton Rbutt3 = new JRadioButton("Bayes", false); 
	ButtonGroup Rbuttgr = new ButtonGroup();
	JButton Button3 = new JButton("Pasirinkti");

	JTextField Laukas9 = new JTextField(30);
	JTextField Laukas10 = new JTextField(30);
	JLabel text9 = new JLabel("     Monte Carlo parametrai ");
	JLabel text10 = new JLabel("      Iteracijos(100-10000) ");
	JLabel text11 = new JLabel("     Jei nepakerėjo K kartų (1-10) ");
	JButton Button4 = new JButton("Nustatyti");
	
	JTextField Laukas11 = new JTextField(30);
	JTextField Laukas12 = new JTextField(30);
	JTextField Laukas13 = new JTextField(30);
	JLabel text12 = new JLabel("     Simulated Annealing parametrai ");
	JLabel text13 = new JLabel("     Iteracijos(5-1000) ");
	JLabel text14 = new JLabel("     Pradinė temperatūra X1 (100-10000) ");
	JLabel text15 = new JLabel("     Šalimo greitis X2 (1-10) ");
	JButton Button5 = new JButton("Nustatyti");
	
	JTextField Laukas14 = new JTextField(30);
	JTextField Laukas15 = new JTextField(30);
	JTextField Laukas16 = new JTextField(30);
	JTextField Laukas17 = new JTextField(30);
	JTextField Laukas18 = new JTextField(30);
	JTextField Laukas19 = new JTextField(30);
	JLabel text16 = new JLabel("     Bayes parametrai ");
	JLabel text17 = new JLabel("     Iteracijos metodui SA (5-1000) ");
	JLabel text18 = new JLabel("     Iteracijos metodui Bayes (5-100) ");
	JLabel text19 = new JLabel("     Bayes metodo parametrai: ");
	JLabel text20 = new JLabel("     Pradinė temperatūra X1(min)(100-10000) ");
	JLabel text21 = new JLabel("     Pradinė temperatūra X1(max)(100-10000) ");
	JLabel text22 = new JLabel("     Šalimo greitis X2(min)(1-10) ");
	JLabel text23 = new JLabel("     Šalimo greitis X2(max)(1-10) ");
	JButton Button6 = new JButton("Nustatyti");
	
	JButton Button7 = new JButton("Pradėti optimizuoti");

	/**
	 * Plain AWT window that holds the results area Laukas20; it is only sized and shown when
	 * optimisation starts.
	 */
	Frame rezultatai = new Frame("Rezultatai");
	JTextArea Laukas20=new JTextArea(800, 500);

	/**
	 * enableEvents lets processWindowEvent receive window events without a registered listener. An
	 * exception from jbInit is only printed, so the frame can still appear with whatever was built
	 * before the failure.
	 */
	public Langas() {
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Adds every component of every step at once and hides all of them except the file row in
	 * panel2. Each later step then only toggles visibility. Listeners are attached here, so
	 * handlers must not be registered again elsewhere.
	 */
	private void jbInit() throws Exception {
		contentPane = (JPanel) this.getContentPane();
		contentPane.setLayout(new BorderLayout());
		this.setSize(new Dimension(1000, 800));
		this.setTitle("Mokyklos tvarkaraščio optimizavimo sistema");
		jMenuFile.setText("Failas");
		jMenuFileData.setText("Įkelti duomenis..");
		jMenuFileExit.setText("Išeiti");
		
		Container space = this.getContentPane();
		
		panel1 = new JPanel();
		panel2 = new JPanel();
		panel3 = new JPanel();
		panel4 = new JPanel();
		panel1.setLayout(new BorderLayout());
		// A fixed row count with 0 columns lets GridLayout derive the columns from the component
		// count: panel3 gets 15 components, so (15 + 13) / 14 = 2 columns; panel4 gets 32, so (32
		// + 17) / 18 = 2 columns.
		panel2.setLayout(new GridLayout(1, 0));
		panel3.setLayout(new GridLayout(14, 0));
		panel4.setLayout(new GridLayout(18, 0));
		space.add(panel1, BorderLayout.CENTER);
		panel1.add(panel2, BorderLayout.PAGE_START);
		panel1.add(panel3, BorderLayout.LINE_START);
		panel1.add(panel4, BorderLayout.LINE_END);
		
		// Prefilling the fields from the int fields means that pressing a Nustatyti button without
		// edits stores the same defaults back.
		Laukas2.setText(Integer.toString(numberOfRooms));
		Laukas3.setText(Integer.toString(hourLimit));
		Laukas4.setText(Integer.toString(teacherGap));
		Laukas5.setText(Integer.toString(studentGap));
		Laukas6.setText(Integer.toString(dayOffViolation));
		Laukas7.setText(Integer.toString(exceedingHourLimit));
		Laukas8.setText(Integer.toString(pedagoginesDidaktikos));

		Laukas9.setText(Integer.toString(IterationsMIG));
		Laukas10.setText(Integer.toString(K));
		
		Laukas11.setText(Integer.toString(IterationsSA));
		Laukas12.setText(Integer.toString(InitialTemperature));
		Laukas13.setText(Integer.toString(CoolingRate));
		
		// The Bayes group's SA iteration field starts from IterationsSA, the same value the
		// Simulated Annealing group shows.
		Laukas14.setText(Integer.toString(IterationsSA));
		Laukas15.setText(Integer.toString(IterationsBayes));
		Laukas16.setText(Integer.toString(bayes_x1));
		Laukas17.setText(Integer.toString(bayes_x2));
		Laukas18.setText(Integer.toString(bayes_y1));
		Laukas19.setText(Integer.toString(bayes_y2));


		panel2.add(text1);
		panel2.add(Laukas1);
		panel2.add(Button1);
		
		panel3.add(text2);
		panel3.add(Laukas2);
		panel3.add(text3);
		panel3.add(Laukas3);
		panel3.add(text4);
		panel3.add(Laukas4);
		panel3.add(text5);
		panel3.add(Laukas5);
		panel3.add(text6);
		panel3.add(Laukas6);
		panel3.add(text7);
		panel3.add(Laukas7);
		panel3.add(text8);
		panel3.add(Laukas8);
		panel3.add(jButtonNustatyti);

		// The penalty group stays hidden until Button1_actionPerformed accepts a data file.
		text2.setVisible(false);
		text3.setVisible(false);
		text4.setVisible(false);
		text5.setVisible(false);
		text6.setVisible(false);
		text7.setVisible(false);
		text8.setVisible(false);
		
		Laukas2.setVisible(false);
		Laukas3.setVisible(false);
		Laukas4.setVisible(false);
		Laukas5.setVisible(false);
		Laukas6.setVisible(false);
		Laukas7.setVisible(false);
		Laukas8.setVisible(false);
		
		jButtonNustatyti.setVisible(false);

		Rbuttgr.add(Rbutt1);
		Rbuttgr.add(Rbutt2);
		Rbuttgr.add(Rbutt3);

		// The method radio buttons and Button3 share panel2's single row with the file controls;
		// the file controls are hidden before these are shown.
		panel2.add(Rbutt1);
		panel2.add(Rbutt2);
		panel2.add(Rbutt3);
		panel2.add(Button3);

		Rbutt1.setVisible(false);
		Rbutt2.setVisible(false);
		Rbutt3.setVisible(false);
		Button3.setVisible(false);

		// All three parameter groups are stacked in panel4, with Button7 last.
		// Button3_actionPerformed reveals only the group of the selected method.
		panel4.add(text9);

		panel4.add(textM);
		panel4.add(text10);
		panel4.add(Laukas9);
		panel4.add(text11);
		panel4.add(Laukas10);
		panel4.add(Button4);

		text9.setVisible(false);
		text10.setVisible(false);
		text11.setVisible(false);
		
		Laukas9.setVisible(false);
		Laukas10.setVisible(false);
		Button4.setVisible(false);

		panel4.add(text12);
		panel4.add(text13);
		panel4.add(Laukas11);
		panel4.add(text14);
		panel4.add(Laukas12);
		panel4.add(text15);
		panel4.add(Laukas13);
		panel4.add(Button5);

		text12.setVisible(false);
		text13.setVisible(false);
		text14.setVisible(false);
		text15.setVisible(false);
		
		Laukas11.setVisible(false);
		Laukas12.setVisible(false);
		Laukas13.setVisible(false);
		Button5.setVisible(false);

		panel4.add(text16);
		panel4.add(text17);
		panel4.add(Laukas14);
		panel4.add(text18);
		panel4.add(Laukas15);
		panel4.add(text19);
		
		panel4.add(textB);
		panel4.add(text20);
		panel4.add(Laukas16);
		panel4.add(text21);
		panel4.add(Laukas17);
		panel4.add(text22);
		panel4.add(Laukas18);
		panel4.add(text23);
		panel4.add(Laukas19);
		panel4.add(Button6);
		panel4.add(Button7);
		
		text16.setVisible(false);
		text17.setVisible(false);
		text18.setVisible(false);
		text19.setVisible(false);
		text20.setVisible(false);
		text21.setVisible(false);
		text22.setVisible(false);
		text23.setVisible(false);
		
		Laukas14.setVisible(false);
		Laukas15.setVisible(false);
		Laukas16.setVisible(false);
		Laukas17.setVisible(false);
		Laukas18.setVisible(false);
		Laukas19.setVisible(false);
		Button6.setVisible(false);
	
		Button7.setVisible(false);

		// Each listener only forwards to a named handler method, so the step logic lives in those
		// methods.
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
		Button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Button1_actionPerformed(e);
			}	
		});
		jButtonNustatyti.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				jButtonNustatyti_actionPerformed(e);		
			}	
		});
		Button3.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				Button3_actionPerformed(e);
			}			
		});
		
		Button4.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				Button4_actionPerformed(e);		
			}	
		});
		
		Button5.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				Button5_actionPerformed(e);		
			}	
		});
		
		Button6.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				Button6_actionPerformed(e);		
			}	
		});
		
		Button7.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {
				Button7_actionPerformed(e);		
			}	
		});

		jMenuPag.setText("Pagalba");
		jMenuHelpAbout.setText("Išvesti");
		// The item labelled "Išvesti" opens a Pagalba built with this frame as its argument.
		jMenuHelpAbout.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				new Pagalba(Langas.this).show();
			}
		});
		jMenuFile.add(jMenuFileData);
		jMenuFile.add(jMenuFileExit);
		jMenuPag.add(jMenuHelpAbout);
		jMenuBar1.add(jMenuFile);
		jMenuBar1.add(jMenuPag);
		this.setJMenuBar(jMenuBar1);
	}
	/**
	 * Ends the JVM at once. processWindowEvent calls it with a null event, which is harmless
	 * because the event is never read.
	 */
	public void jMenuFileExit_actionPerformed(ActionEvent e) {
		System.exit(0);
	}
	public void jMenuFileData_actionPerformed(ActionEvent e) {
		// Cancelling the dialog, or getting no file back, leaves Laukas1 as it was. Passing null
		// as the parent shows the chooser without an owner window.
		if (Browse.showOpenDialog(null) != JFileChooser.APPROVE_OPTION || Browse.getSelectedFile() == null) {
			return;
		}
		String Path = Browse.getSelectedFile().getPath();
		Laukas1.setText(Path);
	}
	public void Button1_actionPerformed(ActionEvent e) {
		// trim() makes a field holding only spaces count as empty.
		if (Laukas1.getText().trim().equals("")){
			JOptionPane.showMessageDialog(null,"Nepasirinkote duomenų failo.");
			return;
		}
		// the data file is expected to have an extension starting with 'X'
		int ilgis = Laukas1.getText().length()-3;
		char expected = 'X';
		// Tests the third character from the end, ignoring case. For "data.xls" (length 8) ilgis
		// is 5, which holds 'x', so the file passes. A text shorter than 3 characters gives a
		// negative ilgis, and the short-circuit rejects it before charAt could throw.
		if(ilgis < 0 || Laukas1.getText().toUpperCase().charAt(ilgis) != expected){
			JOptionPane.showMessageDialog(null, "Blogas duomenų failas");
			return;
		}
		// Moves to the penalty step. The file row is hidden, so Laukas1 can no longer be edited,
		// and Button7_actionPerformed later reads the path from it.
		text1.setVisible(false); 
		Laukas1.setVisible(false); 
		Button1.setVisible(false); 

		text2.setVisible(true);
		text3.setVisible(true);
		text4.setVisible(true);
		text5.setVisible(true);
		text6.setVisible(true);
		text7.setVisible(true);
		text8.setVisible(true);

		Laukas2.setVisible(true); 
		Laukas3.setVisible(true); 
		Laukas4.setVisible(true);
		Laukas5.setVisible(true);
		Laukas6.setVisible(true);
		Laukas7.setVisible(true);
		Laukas8.setVisible(true);

		jButtonNustatyti.setVisible(true); 
	}
	
	public void jButtonNustatyti_actionPerformed(ActionEvent e) {
		// The empty test trims, but parseInt gets the raw text, so a value such as " 5" gets past
		// this test and is then rejected as a parse error.
		if (Laukas2.getText().trim().equals("") || Laukas3.getText().trim().equals("") || Laukas4.getText().trim().equals("") || 
			Laukas5.getText().trim().equals("") || Laukas4.getText().trim().equals("") || Laukas6.getText().trim().equals("") || 
			Laukas7.getText().trim().equals("") || Laukas8.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null, "Tuščias laukas");
				return;
		} 
		// Any int is accepted here, including zero and negatives; there is no range check. The
		// fields are assigned one by one, so if Laukas5 fails to parse, numberOfRooms, hourLimit
		// and teacherGap have already taken their new values.
		try {
			numberOfRooms = Integer.parseInt(Laukas2.getText());
			hourLimit = Integer.parseInt(Laukas3.getText());
			teacherGap = Integer.parseInt(Laukas4.getText());
			studentGap = Integer.parseInt(Laukas5.getText());
			dayOffViolation = Integer.parseInt(Laukas6.getText());
			exceedingHourLimit = Integer.parseInt(Laukas7.getText());
			pedagoginesDidaktikos = Integer.parseInt(Laukas8.getText());
		} catch(NumberFormatException ex) {
			JOptionPane.showMessageDialog(null, "Blogai suvedėte parametrus");
			return;	
		}
		text2.setVisible(false);
		text3.setVisible(false);
		text4.setVisible(false);
		text5.setVisible(false);
		text6.setVisible(false);
		text7.setVisible(false);
		text8.setVisible(false);
		Laukas2.setVisible(false);
		Laukas3.setVisible(false);
		Laukas4.setVisible(false);
		Laukas5.setVisible(false);
		Laukas6.setVisible(false);
		Laukas7.setVisible(false);
		Laukas8.setVisible(false);
		jButtonNustatyti.setVisible(false);

		// Advances to method choice. Rbutt1 starts selected and the ButtonGroup keeps exactly one
		// selected, so one method is always picked.
		Rbutt1.setVisible(true);
		Rbutt2.setVisible(true);
		Rbutt3.setVisible(true);
		Button3.setVisible(true);
	}
	
	/**
	 * Because the group allows one selection, exactly one of the three branches runs. Each branch
	 * sets Metodas and shows that method's parameter group. The radio buttons are then hidden, so
	 * the choice cannot be changed later.
	 */
	public void Button3_actionPerformed(ActionEvent e) {
		
		if(Rbutt1.isSelected()){ 
			Metodas = "mc";

			text9.setVisible(true);
			text10.setVisible(true);
			text11.setVisible(true);
			Laukas9.setVisible(true);
			Laukas10.setVisible(true);
			Button4.setVisible(true);
		}
		if(Rbutt2.isSelected()){ 
			Metodas = "sa";
			// Only this branch clears bayes_on. The other branches leave it at its initial 1.
			bayes_on=0;
			
			text12.setVisible(true);
			text13.setVisible(true);
			text14.setVisible(true);
			text15.setVisible(true);
			Laukas11.setVisible(true);
			Laukas12.setVisible(true);
			Laukas13.setVisible(true);
			Button5.setVisible(true);
		}
		if(Rbutt3.isSelected()){ 
			Metodas = "bayes";
			
			text16.setVisible(true);
			text17.setVisible(true);
			text18.setVisible(true);
			text19.setVisible(true);
			text20.setVisible(true);
			text21.setVisible(true);
			text22.setVisible(true);
			text23.setVisible(true);
			Laukas14.setVisible(true);
			Laukas15.setVisible(true);
			Laukas16.setVisible(true);
			Laukas17.setVisible(true);
			Laukas18.setVisible(true);
			Laukas19.setVisible(true);
			Button6.setVisible(true);
		}
		Rbutt1.setVisible(false);
		Rbutt2.setVisible(false);
		Rbutt3.setVisible(false);
		Button3.setVisible(false);
	}
	
	/**
	 * Accepts iterations in 100–10000 and K in 1–10, bounds included. For example, "50" iterations
	 * is rejected and "100" is accepted. Non-numeric text throws from the first parseInt and is
	 * reported as a parse error. Fields are written only after every range test passes, so a
	 * rejected entry leaves IterationsMIG and K unchanged.
	 */
	public void Button4_actionPerformed(ActionEvent e) {
		if (Laukas9.getText().trim().equals("") || Laukas10.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, "  Tuščias laukas ");	
			return;
		} 
		try{
			if(Integer.parseInt(Laukas9.getText()) > 10000 || Integer.parseInt(Laukas9.getText()) < 100 || 
			   Integer.parseInt(Laukas10.getText()) > 10 || Integer.parseInt(Laukas10.getText()) < 1) {
					JOptionPane.showMessageDialog(null,"Lauko reikšmės neatitinka užduoto intervalo "); 
					return;
			} 
			IterationsMIG = Integer.parseInt(Laukas9.getText());
			K = Integer.parseInt(Laukas10.getText());
		}  catch(NumberFormatException ex) { 
			JOptionPane.showMessageDialog(null, "Blogai suvedėte parametrus");    
			return;
		}
		text9.setVisible(false);
		text10.setVisible(false);
		text11.setVisible(false);
		Laukas9.setVisible(false);
		Laukas10.setVisible(false);
		Button4.setVisible(false);

		// Showing the start button only after a parameter group is accepted ensures that Metodas
		// and the parameters are set before a run.
		Button7.setVisible(true);
	}

	/**
	 * Same pattern as the Monte Carlo handler. Iterations must be in 5–1000, initial temperature
	 * in 100–10000 and cooling rate in 1–10. The fields change only after all three range tests
	 * pass.
	 */
	public void Button5_actionPerformed(ActionEvent e) {
		if (Laukas11.getText().trim().equals("") || Laukas12.getText().trim().equals("") || Laukas13.getText().trim().equals("")) {
				JOptionPane.showMessageDialog(null, "  Tuščias laukas ");		
				return;
		}
		try {
			if(Integer.parseInt(Laukas11.getText()) > 1000 || Integer.parseInt(Laukas11.getText()) < 5 || 
			   Integer.parseInt(Laukas12.getText()) > 10000 || Integer.parseInt(Laukas12.getText()) < 100 ||  
			   Integer.parseInt(Laukas13.getText()) > 10 || Integer.parseInt(Laukas13.getText()) < 1) {
				JOptionPane.showMessageDialog(null,"Lauko reikšmės neatitinka užduoto intervalo "); 
				return;
			} 
			IterationsSA = Integer.parseInt(Laukas11.getText());
			InitialTemperature = Integer.parseInt(Laukas12.getText());
			CoolingRate = Integer.parseInt(Laukas13.getText());
		} catch(NumberFormatException ee)  {
			JOptionPane.showMessageDialog(null, "Blogai suvedėte parametrus");    
			return;
		}
		text12.setVisible(false);
		text13.setVisible(false);
		text14.setVisible(false);
		text15.setVisible(false);
		Laukas11.setVisible(false);
		Laukas12.setVisible(false);
		Laukas13.setVisible(false);
		Button5.setVisible(false);

		Button7.setVisible(true);
	}
	
	/**
	 * Checks six ranges: SA iterations 5–1000, Bayes iterations 5–100, both temperature bounds
	 * 100–10000, and both rate bounds 1–10. It also overwrites IterationsSA, the same field the
	 * Simulated Annealing handler sets.
	 */
	public void Button6_actionPerformed(ActionEvent e) {
		if (Laukas14.getText().trim().equals("") || Laukas15.getText().trim().equals("") || 
			Laukas16.getText().trim().equals("") || Laukas17.getText().trim().equals("") || 
			Laukas18.getText().trim().equals("") || Laukas19.getText().trim().equals("")){
				JOptionPane.showMessageDialog(null, "  Tuščias laukas "); 
				return;
		}
		try{
			if(Integer.parseInt(Laukas14.getText()) > 1000 || Integer.parseInt(Laukas14.getText()) < 5 || 
			   Integer.parseInt(Laukas15.getText()) > 100 || Integer.parseInt(Laukas15.getText()) < 5 || 
			   Integer.parseInt(Laukas16.getText()) > 10000 || Integer.parseInt(Laukas16.getText()) < 100 || 
			   Integer.parseInt(Laukas17.getText()) > 10000 || Integer.parseInt(Laukas17.getText()) < 100 || 
			   Integer.parseInt(Laukas18.getText()) > 10 || Integer.parseInt(Laukas18.getText()) < 1 || 
			   Integer.parseInt(Laukas19.getText()) > 10 || Integer.parseInt(Laukas19.getText()) < 1) {
					JOptionPane.showMessageDialog(null,"Lauko reikšmės neatitinka užduoto intervalo "); 
					return;
			} 
			IterationsSA = Integer.parseInt(Laukas14.getText());
			IterationsBayes = Integer.parseInt(Laukas15.getText());
			bayes_x1 = Integer.parseInt(Laukas16.getText());
			bayes_x2 = Integer.parseInt(Laukas17.getText());
			bayes_y1 = Integer.parseInt(Laukas18.getText());
			bayes_y2 = Integer.parseInt(Laukas19.getText());
		} catch(NumberFormatException ex) { 
			JOptionPane.showMessageDialog(null, "Blogai suvedėte parametrus");    
			return;
		}
		text16.setVisible(false);
		text17.setVisible(false);
		text18.setVisible(false);
		text19.setVisible(false);
		text20.setVisible(false);
		text21.setVisible(false);
		text22.setVisible(false);
		text23.setVisible(false);
		Laukas14.setVisible(false);
		Laukas15.setVisible(false);
		Laukas16.setVisible(false);
		Laukas17.setVisible(false);
		Laukas18.setVisible(false);
		Laukas19.setVisible(false);
		Button6.setVisible(false);

		Button7.setVisible(true);
	}
		  
	/**
	 * Opens the results window, then builds the run inputs from the fields and constructs the
	 * method class chosen by Metodas. The text area goes to that class along with the inputs.
	 */
	public void Button7_actionPerformed(ActionEvent e) {

		rezultatai.setSize(900, 600);
		rezultatai.add(Laukas20);
		JScrollPane slinkimoJuosta = new JScrollPane( Laukas20);
		rezultatai.add(slinkimoJuosta); 
		rezultatai.setVisible (true);
		// Closing the results window ends the whole process, not just that window.
		rezultatai.addWindowListener(new WindowAdapter(){    
			@Override
			public void windowClosing(WindowEvent e){    
					System.exit(0);
				}    
		});

		// Builds a folder path on drive C named after the current time as text. Colons are
		// replaced because a Windows path allows a colon only after the drive letter.
		String SavePath = Calendar.getInstance().getTime().toString().replace(":", "_");
		SavePath = "C:"+File.separator+SavePath+File.separator;
		// The argument order must match Property's constructor. The Bayes bounds go in as x1, y1,
		// x2, y2, not in the order the fields are declared.
		Property property = new Property(studentGap,teacherGap,pedagoginesDidaktikos,dayOffViolation,
										 exceedingHourLimit,hourLimit,InitialTemperature,IterationsMIG,IterationsSA,
										 IterationsBayes,CoolingRate,K,bayes_on,bayes_x1,bayes_y1,bayes_x2,bayes_y2,
										 bayes_best,bayes_best_current,ppInitial);
		// The room count from the penalty stage sets the parallel places; 0 keeps Schedule's 60.
		Schedule pass = new Schedule(Laukas1.getText(), numberOfRooms, SavePath);
		// Metodas holds one of the literals assigned in Button3_actionPerformed. If it were still
		// null, none of the branches would run and no method would be started.
		if(Metodas=="mc"){
			new MIG(pass,property,Laukas20);
		}
		else if(Metodas=="sa"){
			new SA1(pass,property,Laukas20);
		}
		else if(Metodas=="bayes"){
			new Bayes(pass,property,Laukas20);
		}

		// Hiding the button prevents a second run from adding the results components and the close
		// listener again.
		Button7.setVisible(false); 
	}	
	/**
	 * super runs first, so the frame's default close handling still happens. A closing event then
	 * exits the process through the same path as the menu item.
	 */
	@Override
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if(e.getID() == WindowEvent.WINDOW_CLOSING) {
			jMenuFileExit_actionPerformed(null);
		}
	}
}
