/*
 * Runs each optimization method from start to finish on the sample schedule, writing into a
 * temporary folder. It then checks the log, the progress bar and the files written. The same log,
 * bar and penalty settings are passed into the method under test. checkRun must follow the run.
 */
package dordatec.methods;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dordatec.MetoduVykdytojas;
import dordatec.Schedule;
import dordatec.ScheduleTest;
import dordatec.gui.BauduNustatymai;
import dordatec.methods.params.BayesParams;
import dordatec.methods.params.MonteCarloParams;
import dordatec.methods.params.SimulatedAnnealingParams;

public class MetoduTest {
	@TempDir
	Path dir;
	private JTextArea log = new JTextArea();
	private JProgressBar bar = new JProgressBar();
	private BauduNustatymai baudos = new BauduNustatymai(60, 7, 300, 5, 400, 700, 100);

	/**
	 * The folder string ends with a separator, so the method can add file names straight to it.
	 */
	private Schedule pavyzdys() {
		return new Schedule(ScheduleTest.PAVYZDYS, 60, dir + File.separator);
	}

	/**
	 * Reads the integer that follows a label and its dots. For example, "Initial Penalty
	 * Points.....-12" gives -12. If the label is missing, the test fails with the label as the
	 * message.
	 */
	private static int points(String summary, String label) {
		Matcher m = Pattern.compile(label + "\\.*(-?\\d+)").matcher(summary);
		assertTrue(m.find(), label);
		return Integer.parseInt(m.group(1));
	}

	/** Tikrina žurnalą, kad visi XML failai užverti ir taisyklingi, ir kad bauda nepadidėjo. */
	private void checkRun(String summary, String... files) throws Exception {
		// Waiting on an empty task means every earlier update on the event thread has run before
		// the checks. invokeAndWait throws if it is called from the event thread itself.
		SwingUtilities.invokeAndWait(() -> { }); // juosta ir pranešimai keičiami įvykių gijoje
		assertFalse(log.getText().contains("ERROR:"), log.getText());
		assertTrue(log.getText().contains("Baudos taskai po mokiniu langu uzdarymo"));
		assertTrue(log.getText().contains("Process Finished"));
		assertFalse(bar.isIndeterminate());
		for (String f : files) {
			assertTrue(dir.resolve(f).toFile().isFile(), f);
		}
		// every XML file, in the folder and its subfolders, must parse
		for (File f : dir.toFile().listFiles()) {
			for (File g : f.isDirectory() ? f.listFiles() : new File[] { f }) {
				if (g.getName().endsWith(".xml")) {
					ScheduleTest.parse(g);
				}
			}
		}
		// getTextContent joins all the text under the root, so labels and values are searched as
		// one string.
		String text = ScheduleTest.parse(dir.resolve(summary).toFile()).getDocumentElement().getTextContent();
		assertTrue(points(text, "Optimized Penalty Points") <= points(text, "Initial Penalty Points"), text);
		for (String name : new String[] { "SubjGroups_optimal", "Subjects_optimal", "Groups_optimal", "Teacher_optimal", "Rooms_optimal" }) {
			assertTrue(dir.resolve(name + ".xml").toFile().isFile(), name);
		}
		// These counts depend on the sample data file.
		assertEquals(14, dir.resolve("students_optimized").toFile().list().length);
		assertEquals(5, dir.resolve("teachers_optimized").toFile().list().length);
		assertEquals(3, dir.resolve("rooms_optimized").toFile().list().length);
	}

	@Test
	public void monteCarloRunsToItsEnd() throws Exception {
		new MetoduVykdytojas(new MIG2(pavyzdys(), null, log, baudos, new MonteCarloParams(100, 3), bar), bar, log).run();
		checkRun("Summary_MIG.xml", "initial.ser", "best.ser", "Analisis.xml");
	}

	@Test
	public void simulatedAnnealingRunsToItsEnd() throws Exception {
		baudos.setBayes_on(0);
		new MetoduVykdytojas(new SA2(pavyzdys(), log, baudos, new SimulatedAnnealingParams(20, 1000, 1), bar), bar, log).run();
		checkRun("Summary_SA.xml", "initial.ser", "best.ser", "bestPagalbinis.ser", "Analise_SA.xml");
	}

	@Test
	public void bayesRunsPastItsFirstFivePointsWithinTheRangesSet() throws Exception {
		SimulatedAnnealingParams sa = new SimulatedAnnealingParams(5);
		// Setting the bar to indeterminate first lets checkRun prove that the run cleared it.
		bar.setIndeterminate(true);
		// BayesFixed is run directly, without the executor wrapper.
		new BayesFixed(pavyzdys(), null, log, baudos, new BayesParams(6, 100, 200, 5, 5), sa, bar).run();
		checkRun("Summary_Bayes.xml", "ser.ser", "Analisie_Bayes.xml");
		// the sixth pair is predicted inside the X1 range the user set
		assertTrue(sa.pradineTemperatura >= 100 && sa.pradineTemperatura <= 200, "" + sa.pradineTemperatura);
		// and its cooling rate is the pair's own, in the X2 range
		assertEquals(5, sa.salimoGreitis);
		// The run leaves the Bayes flag at 0.
		assertEquals(0, baudos.getBayes_on());
	}
}
