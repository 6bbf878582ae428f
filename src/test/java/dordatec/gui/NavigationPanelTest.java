/*
 * Drives the wizard through its own buttons as a user would, finding components by walking the
 * Swing tree instead of holding references to them. The first test checks that each card opens
 * only when its input is valid and that the start card's run parameters match the chosen method.
 * The other two tests also start a run and read the first text area as the log. Order matters: the
 * file card needs a data path and a results folder before "Pirmyn -->" can leave it.
 */
package dordatec.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import dordatec.ScheduleTest;
import dordatec.gui.params.FailoPasirinkimasPanel;
import dordatec.gui.params.MetodoPasirinkimasPanel;
import dordatec.gui.params.ParametruNustatymasPanel;

public class NavigationPanelTest {
	@TempDir
	Path dir;
	private NavigationPanel wizard = new NavigationPanel();

	/**
	 * Searches depth first and lists matches in component order, each parent before its children.
	 * A matching container is still searched, so nested matches are kept too. If nothing matches,
	 * the list is empty.
	 */
	private static <T extends Component> List<T> all(Container c, Class<T> type) {
		List<T> ret = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				ret.add(type.cast(child));
			}
			if (child instanceof Container) {
				ret.addAll(all((Container) child, type));
			}
		}
		return ret;
	}

	/**
	 * Returns the first match and throws IndexOutOfBoundsException when there is none.
	 */
	private <T extends Component> T card(Class<T> type) {
		return all(wizard, type).get(0);
	}

	/**
	 * Matches on the exact label text, so renaming a button breaks the tests. Only the first
	 * button with that text is clicked. If no button matches, the test fails with the missing text
	 * as the message.
	 */
	private void click(String text) {
		for (AbstractButton b : all(wizard, AbstractButton.class)) {
			if (b.getText().equals(text)) {
				b.doClick();
				return;
			}
		}
		throw new AssertionError(text);
	}

	/**
	 * The wizard must already show the method card. The method button is clicked, and then two
	 * forward clicks reach the start card. The returned object is the one the start card holds.
	 */
	private PaleidimoParametrai goToStart(String method) {
		click(method);
		click("Pirmyn -->");
		click("Pirmyn -->");
		StartCalculatingPanel start = card(StartCalculatingPanel.class);
		assertTrue(start.isVisible());
		assertEquals(method, start.paleidimoParametrai.getMetodoPavadinimas());
		return start.paleidimoParametrai;
	}

	@Test
	public void everyCardFillsTheStartParametersForEachMethod() throws Exception {
		List<JTextField> fields = all(card(FailoPasirinkimasPanel.class), JTextField.class);
		// The wizard must stay on the file card afterwards.
		assertThrows(HeadlessException.class, () -> click("Pirmyn -->")); // the empty path's message
		assertTrue(card(FailoPasirinkimasPanel.class).isVisible());
		wizard.getFailoPasirinkimasPanel().setFailoPath(ScheduleTest.PAVYZDYS);
		// The second text field on the file card takes the results folder.
		fields.get(1).setText(dir.toString());
		click("Pirmyn -->");
		assertTrue(card(ParametruNustatymasPanel.class).isVisible());
		click("Pirmyn -->");
		assertTrue(card(MetodoPasirinkimasPanel.class).isVisible());

		PaleidimoParametrai p = goToStart("Monte Carlo");
		assertEquals(ScheduleTest.PAVYZDYS, p.getDuomenuFailoPath());
		// This checks only a prefix, so the wizard may extend the folder path.
		assertTrue(p.getRezultatuKatalogoPath().startsWith(dir.toString()));
		assertEquals(Konstantos.teacherGap, p.getBauduNustatymai().getTeacherGap());
		assertEquals(Konstantos.pedagoginesDidaktikos, p.getBauduNustatymai().getPedagoginesDidaktikos());
		assertEquals(Konstantos.METODAS_MONTE_CARLO, p.getOptimizavimoMetodas());
		assertEquals(Konstantos.MC_ITERACIJOS, p.getMonteCarloParams().iteracijos);

		// Two back clicks lead from the start card to the method card.
		click("<-- Atgal");
		click("<-- Atgal");
		assertTrue(card(MetodoPasirinkimasPanel.class).isVisible());
		p = goToStart("Simulated Annealing");
		assertEquals(Konstantos.METODAS_SIMULATED_ANNEALING, p.getOptimizavimoMetodas());
		// Switching methods clears the Monte Carlo settings.
		assertNull(p.getMonteCarloParams());
		assertEquals(Konstantos.SA_PRADINE_TEMP_X1, p.getSimulatedAnnealingParams().pradineTemperatura);

		click("<-- Atgal");
		click("<-- Atgal");
		p = goToStart("Bayes");
		assertEquals(Konstantos.METODAS_BAYES, p.getOptimizavimoMetodas());
		assertEquals(Konstantos.BAYES_PRADINE_TEMP_X1_MAX, p.getBayesParams().pradineTemperaturaX1Max);
		// Bayes also carries Simulated Annealing settings.
		assertEquals(Konstantos.SA_ITERACIJOS, p.getSimulatedAnnealingParams().iteracijos);
	}

	/**
	 * Two forward clicks reach the method card, and goToStart finishes the path before the run is
	 * started.
	 */
	private JTextArea start(String dataFile) {
		wizard.getFailoPasirinkimasPanel().setFailoPath(dataFile);
		all(card(FailoPasirinkimasPanel.class), JTextField.class).get(1).setText(dir.resolve("out").toString());
		click("Pirmyn -->");
		click("Pirmyn -->");
		goToStart("Monte Carlo");
		click("Pradėti optimizuoti");
		return all(wizard, JTextArea.class).get(0);
	}

	@Test
	public void startCardLogsAnUnreadableDataFile() throws Exception {
		// The root element is never closed, so reading the file fails.
		JTextArea log = start(Files.writeString(dir.resolve("blogas.xml"), "<mokykla>").toString());
		assertTrue(log.getText().startsWith("ERROR: "), log.getText());
	}

	@Test
	public void startCardRunsTheChosenMethodWithTheRoomCountSet() throws Exception {
		all(card(ParametruNustatymasPanel.class), JSpinner.class).get(0).setValue(1); // Kabinetų kiekis
		JTextArea log = start(ScheduleTest.PAVYZDYS);
		// The run goes on apart from this thread, so the test polls at most 600 times 100 ms, or
		// 60 s, for the closing stars. It then checks the result whether or not they appeared.
		for (int i = 0; i < 600 && !log.getText().contains("*****"); i++) {
			Thread.sleep(100);
		}
		assertTrue(log.getText().contains("Process Finished"), log.getText());
		assertFalse(log.getText().contains("ERROR:"));
		assertTrue(dir.resolve("out").resolve("Summary_MIG.xml").toFile().isFile());
		// one room: never two lessons at the same time
		NodeList rows = ScheduleTest.parse(dir.resolve("out").resolve("Subjects_initial.xml").toFile()).getElementsByTagName("Row");
		for (int i = 0; i < rows.getLength(); i++) {
			// A limit of two Data cells per Row is how this rule is checked.
			assertTrue(((Element) rows.item(i)).getElementsByTagName("Data").getLength() <= 2);
		}
	}
}
