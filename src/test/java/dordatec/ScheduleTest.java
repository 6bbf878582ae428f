package dordatec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ScheduleTest {
	public static final String PAVYZDYS = "duomenys/mokykla.xml";
	static final String BAUDOS = "src/test/resources/baudos.xml";

	@TempDir
	Path dir;

	public static Document parse(File f) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(f);
	}

	/** Skaičiuoja lentelės langelius su duotu tekstu, tikrindamas, kad failas taisyklingas. */
	static int cells(File f, String text) throws Exception {
		NodeList data = parse(f).getElementsByTagName("Data");
		int n = 0;
		for (int i = 0; i < data.getLength(); i++) {
			if (data.item(i).getTextContent().equals(text)) {
				n++;
			}
		}
		return n;
	}

	@Test
	public void sampleBuildsInitialTimetableAndWritesIt() throws Exception {
		Schedule s = new Schedule(PAVYZDYS, 60, dir + File.separator);
		assertTrue(s.testTeach());
		assertTrue(s.testStud());
		assertTrue(s.testRoom());
		// every weekly hour of the sample stands in the timetable: MAT 4+4+2, LIT 4+4, ANG 3+3+1
		assertEquals(10, cells(dir.resolve("Subjects_initial.xml").toFile(), "MAT"));
		assertEquals(8, cells(dir.resolve("Subjects_initial.xml").toFile(), "LIT"));
		assertEquals(7, cells(dir.resolve("Subjects_initial.xml").toFile(), "ANG"));
		for (String name : new String[] { "Groups_initial", "Teacher_initial", "Room_initial", "SubjGroups_initial" }) {
			parse(dir.resolve(name + ".xml").toFile());
		}
		assertEquals(8, cells(dir.resolve("Teacher_initial.xml").toFile(), "Rūta Kazlauskienė"));
		assertEquals(4, cells(dir.resolve("students_initial/Kotryna Kairytė.xml").toFile(), "LIT"));
		assertEquals(14, dir.resolve("students_initial").toFile().list().length);
		assertEquals(5, dir.resolve("teachers_initial").toFile().list().length);
		assertEquals(3, dir.resolve("rooms_initial").toFile().list().length);
		// the schedule keeps the data's own objects, whose busy grids match the cells
		assertTrue(s.getData().getTeachers()[0].isBusy(0, 0));
		assertTrue(s.teachWindow() > 0 && s.studWindow() > 0);
	}

	@Test
	public void unreadableOrInconsistentDataFileFailsWithItsReason() throws Exception {
		Path bad = Files.writeString(dir.resolve("blogas.xml"), "<mokykla><kabinetas nr=\"1\"/>");
		assertThrows(IllegalArgumentException.class, () -> new ScheduleData(bad.toString()));
		Path unknown = Files.writeString(dir.resolve("nezinomas.xml"), "<mokykla><kabinetas nr=\"1\"/>"
				+ "<pamoka dalykas=\"X\" mokytojas=\"Y\" kabinetas=\"1\" valandos=\"1\" mokiniai=\"Z\"/></mokykla>");
		IllegalArgumentException ex = assertThrows(IllegalArgumentException.class, () -> new ScheduleData(unknown.toString()));
		assertTrue(ex.getMessage().contains("X"));
	}

	@Test
	public void spreadsheetEscapesTextAndLeavesNullCellsEmpty() throws Exception {
		File f = dir.resolve("x.xml").toFile();
		XmlFileOut out = new XmlFileOut(f.getPath());
		out.startRow();
		out.addTag("a<b & c");
		out.addTag(null);
		out.endRow();
		out.close();
		assertEquals(1, cells(f, "a<b & c"));
		assertEquals(2, parse(f).getElementsByTagName("Cell").getLength());
	}

	@Test
	public void windowsCountFreeLessonsBetweenBusyOnes() {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		Teacher a = s.getData().getTeachers()[0];
		Student s1 = s.getData().getStudents()[0];
		assertEquals(0, s.teachWindow());
		assertEquals(0, s.studWindow());
		a.unsetBusy(1, 2); // antradienis: 0,1,_,3,4
		a.unsetBusy(2, 1); // treciadienis: 0,_,2,_,4 - du langai
		a.unsetBusy(2, 3);
		a.unsetBusy(3, 4); // ketvirtadienio pabaiga - ne langas
		a.unsetBusy(4, 0); // penktadienio pradzia - ne langas
		assertEquals(3, s.teachWindow());
		s1.unsetBusy(0, 1); // 0,_,_,3,_,5
		s1.unsetBusy(0, 2);
		s1.unsetBusy(0, 4);
		assertEquals(3, s.studWindow());
	}

	@Test
	public void daysOffHourLimitAndHardSubjectsLate() {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		// A: 6 lessons on Monday, B: 5 on Tuesday and 5 on Thursday, C has no day off
		assertEquals(16, s.countOff());
		// Monday holds 6 lessons in parallel 0 and in parallel 1
		assertEquals(0, s.overMaxLimit(6));
		assertEquals(2, s.overMaxLimit(5));
		assertEquals(12, s.overMaxLimit(4));
		// only SUN (priority 5) in the sixth lesson on Monday, in parallel 0: 5 x 5
		assertEquals(25, s.PedagDidPazeid());
	}

	@Test
	public void teacherIsNotMovedFromAnEmptyPlaceNorIntoAnHourHeIsBusy() {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		// pirmadienio 6-os pamokos vieta 2 tuscia
		assertFalse(s.moveTeacher(new PointL(0, 5, 2), new PointL(1, 5, 0)));
		// A (SUN) jau dirba antradienio 1-a pamoka
		assertFalse(s.moveTeacher(new PointL(0, 5, 0), new PointL(1, 0, 0)));
		assertTrue(s.testTeach());
		assertEquals(25, s.PedagDidPazeid());
	}

	@Test
	public void lessonsAfterAnEmptyParallelZeroAreStillCountedPrintedAndOffered() throws Exception {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		// LEN i antradienio 6-a pamoka, SUN salia jos, LEN atgal: antradienio 6-os vieta 0 tuscia
		assertTrue(s.moveTeacher(new PointL(0, 5, 1), new PointL(1, 5, 0)));
		assertTrue(s.moveTeacher(new PointL(0, 5, 0), new PointL(1, 5, 0)));
		assertTrue(s.moveTeacher(new PointL(1, 5, 0), new PointL(0, 5, 0)));
		assertEquals(25, s.PedagDidPazeid());
		assertEquals("SUN", s.MokLangMetVykstPam(new PointSt(1, 5, -1, -1))[1]);
		s.printSubjectsXML("po");
		assertEquals(26, cells(dir.resolve("po.xml").toFile(), "SUN"));
	}

	@Test
	public void aCloneChangesWithoutItsOriginal() {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		Schedule c = s.clone();
		assertTrue(c.testRoom());
		// A's Monday lesson goes to Tuesday in the clone only
		assertTrue(c.moveTeacher(new PointL(0, 5, 0), new PointL(1, 5, 0)));
		assertEquals(15, c.countOff());
		assertEquals(16, s.countOff());
		assertEquals(25, s.PedagDidPazeid());
	}

	@Test
	public void onlyStudentOfALessonIsNotMoved() {
		Schedule s = new Schedule(BAUDOS, 60, dir + File.separator);
		// s1 is the only student of SUN, which stands again on Tuesday
		assertFalse(s.testMoveStudent(new PointSt(0, 0, 0, 0), new PointSt(1, 0, -1, -1)));
		// s3 shares LAB with s4, so it may go to a LAB group with room
		PointSt to = new PointSt(0, 0, -1, -1);
		assertTrue(s.testMoveStudent(new PointSt(0, 0, 2, 0), to));
		assertEquals(2, to.getZ());
	}
}
