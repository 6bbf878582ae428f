/*
 * Optimizes a school timetable by a randomized teacher-by-teacher local search. Penalty weights
 * come from BauduNustatymai, and the round limit and stall factor come from MonteCarloParams.
 * vykdyti closes student gaps, then on each teacher visit at random tries to fill one gap and to
 * clear lessons on the teacher's days off. It keeps a clone and best.ser whenever the penalty
 * strictly falls, then reloads best.ser, closes student gaps again and writes summary, analysis
 * and per-student, per-teacher and per-room XML files. closeWindow and both printXML methods use
 * fields that vykdyti sets, so they need a run to have started.
 */
package dordatec.methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JProgressBar;
import javax.swing.JTextArea;

import dordatec.PointL;
import dordatec.Property;
import dordatec.Schedule;
import dordatec.ScheduleData;
import dordatec.Teacher;
import dordatec.VykdomasGijoje;
import dordatec.XmlFileOut;
import dordatec.gui.BauduNustatymai;
import dordatec.methods.params.MonteCarloParams;

/**
 * Variant run through VykdomasGijoje. The constructor only stores its inputs and vykdyti does all
 * the work, changing the passed schedule in place and writing output into its folder.
 */
public class MIG2 implements VykdomasGijoje {

	private Schedule initialSchedule;
	private Schedule currentSchedule;
	private Schedule bestSchedule;
	private ScheduleData scheduleData;
	private XmlFileOut xmlAnalize;
	private XmlFileOut xmlSummary;
	private Teacher[] teachers;
	/**
	 * These weights and the hour limit are copied from BauduNustatymai when vykdyti starts. Here
	 * they feed only the summary text and overMaxLimit, while countPenalty is given the settings
	 * object itself.
	 */
	private int studentGap;
	private int teacherGap;
	private int dayOffViolation;
	private int exceedingHourLimit;
	private int hourLimit;
	/**
	 * Stall factor: the search stops once n, the count of visits with an attempted change since
	 * the last improvement, exceeds teachers × this value. It stays 2 when MonteCarloParams gives
	 * 0.
	 */
	private int jeiNepakerejoK = 2;
	private int iteracijos;
	private BauduNustatymai bauduNustatymai = null;
	/**
	 * A random step runs only when Math.random() exceeds this value, so 0.5 gives each step an
	 * even chance per visit; nothing in the class changes it.
	 */
	private double prob = 0.5;
	/**
	 * The caller's schedule; vykdyti reaches it through currentSchedule and changes it in place.
	 */
	private Schedule schedule;
	private Property property;
	private JTextArea rezultataiFrame;
	private MonteCarloParams monteCarloParams;
	private JProgressBar jProgressBar;

	public MIG2(Schedule schedule, Property property, JTextArea rezultataiFrame, BauduNustatymai bauduNustatymai,
			MonteCarloParams monteCarloParams, JProgressBar jProgressBar) {
		this.schedule = schedule;
		this.property = property;
		this.rezultataiFrame = rezultataiFrame;
		this.bauduNustatymai = bauduNustatymai;
		this.monteCarloParams = monteCarloParams;
		this.jProgressBar = jProgressBar;

	}

	/**
	 * The order matters. Settings are read first. initial.ser is written from an untouched clone
	 * before any change. best.ser is written before the loop, so the reload at the end always has
	 * a file unless writing failed.
	 */
	public void vykdyti() {
		teacherGap = bauduNustatymai.getTeacherGap();
		studentGap = bauduNustatymai.getStudentGap();
		dayOffViolation = bauduNustatymai.getDayOffViolation();
		exceedingHourLimit = bauduNustatymai.getExceedingHourLimit();
		hourLimit = bauduNustatymai.getHourLimit();

		iteracijos = monteCarloParams.iteracijos;
		// A zero here counts as unset and leaves the default of 2.
		if (monteCarloParams.jeiNepakerejoKartu != 0) {
			jeiNepakerejoK = monteCarloParams.jeiNepakerejoKartu;
		}
		System.out.println("Starting MIG Optimization Process... ");
		rezultataiFrame.append("Starting MIG Optimization Process... \n");
		scheduleData = schedule.getData();
		teachers = scheduleData.getTeachers();

		// Cloned before the student-gap pass, so the summary's Initial figures describe the input
		// as received.
		initialSchedule = schedule.clone();

		serialize(initialSchedule, initialSchedule.getFolder() + "/initial.ser");

		xmlAnalize = new XmlFileOut(initialSchedule.getFolder() + "/Analisis.xml");
		xmlSummary = new XmlFileOut(schedule.getFolder() + "/Summary_MIG.xml");
		// No copy is made, so the gap pass called on schedule is what the recount through
		// currentSchedule sees.
		currentSchedule = schedule;
		bestSchedule = new Schedule();
		int penalty;
		int CurPenalty;

		System.out.println("Data collected... Process Started... ");
		rezultataiFrame.append("Duomenys paruo\u0161ti, optimizavimo procesas pradedamas... \n");
		int iterations = 0;

		int n = 0;
		penalty = currentSchedule.countPenalty(bauduNustatymai);
		printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + penalty);
		rezultataiFrame.append("Baudos taskai pries mokiniu langu uzdaryma:   " + penalty + " \n");
		schedule.StudentWindowClose(bauduNustatymai);
		penalty = currentSchedule.countPenalty(bauduNustatymai);

		printXML("Baudos taskai po mokiniu langu uzdarymo:   " + penalty);
		rezultataiFrame.append("Baudos taskai po mokiniu langu uzdarymo:   " + penalty + " \n");
		CurPenalty = 0;
		// The post-gap-pass schedule is the baseline best, so an unproductive search still ends
		// with a valid best.ser.
		bestSchedule = currentSchedule.clone();
		serialize(bestSchedule, initialSchedule.getFolder() + "/best.ser");

		// Three stops: the round counter, the stall test on n (checked only between rounds) and
		// the visit counter. With 30 teachers and a factor of 2, 61 visits with attempted changes
		// and no strict drop end the search after that round.
		for (int i = 0; i < iteracijos && (n <= (scheduleData.getTeachers().length * jeiNepakerejoK))
				&& iterations < iteracijos; i++) {

			for (int j = 0; j < teachers.length; j++) {
				boolean inFlag = false;
				PointL wind;
				wind = currentSchedule.findTeachWindow(j);

				// Counted before the check, so with 100 iterations the hundredth visit breaks out
				// before any work and the outer condition then fails, leaving 99 working visits.
				iterations++;
				if (iterations >= iteracijos) {
					break;
				}
				double Random = Math.random();
				if (wind.isPointL()) {
					if (Random > prob) {

						closeWindow(j, wind);
						// inFlag keeps n from counting one visit twice when both the gap step and
						// the day-off step run.
						if (!inFlag) {
							n++;
							inFlag = true;
						}
					}
				}

				CurPenalty = currentSchedule.countPenalty(bauduNustatymai);

				// Only a strict drop counts; an equal penalty keeps the move in currentSchedule
				// without saving it or resetting n.
				if (penalty > CurPenalty) {
					n = 0;
					System.out.println("\t\t\t\t\t\tGot better: -" + (penalty - CurPenalty) + " Points");
					rezultataiFrame.append("\t\t\t\t\t\tGot better: " + (penalty - CurPenalty) + " Points" + "\n");

					bestSchedule = currentSchedule.clone();
					serialize(bestSchedule, initialSchedule.getFolder() + "/best.ser");
					penalty = CurPenalty;
				}
				Random = Math.random();
				int[] off = teachers[j].getOff();
				// Zero entries are skipped and others are shifted down by one to index the day, so
				// off[0] == 0 means nothing to clear.
				if (off[0] != 0) {
					if (Random > prob) {
						if (!inFlag) {
							n++;
							inFlag = true;
							// An analysis row is written here only when the gap step did not
							// already set inFlag.
							printXML(iterations, penalty);

						}
						boolean flag = false;
						for (int z = 0; z < off.length; z++) {
							// Every lesson slot of every listed day is checked, and each busy slot
							// is passed to FreeDay with the teacher's number from getNr rather
							// than the index j.
							for (int lesson = 0; lesson < currentSchedule.getLpd(); lesson++) {
								if (off[z] != 0) {
									if (currentSchedule.getData().getTeachers()[j].isBusy(off[z] - 1, lesson) && !flag) {
										currentSchedule.FreeDay(teachers[j].getNr(), new PointL(off[z] - 1, lesson, 0), bauduNustatymai);
										flag = false;
									}
								}
							}
						}
					}
				}

				CurPenalty = currentSchedule.countPenalty(bauduNustatymai);
				if (penalty > CurPenalty) {
					n = 0;
					System.out.println("\t\t\t\t\t\tGot better: -" + (penalty - CurPenalty) + " Points");
					rezultataiFrame.append("\t\t\t\t\t\tGot better: " + (penalty - CurPenalty) + " Points" + "\n");
					printXML(iterations, CurPenalty);
					bestSchedule = currentSchedule.clone();
					serialize(bestSchedule, initialSchedule.getFolder() + "/best.ser");
					penalty = CurPenalty;

				}
			}
		}
		// pen holds the best penalty from the search alone, reported next to the final figure.
		int pen = penalty;
		rezultataiFrame.append("Baudos taskai pries mokiniu langu uzdaryma:   " + penalty + " \n");
		// The walk may have drifted above pen, so the last pass starts from the best schedule found.
		currentSchedule = readSerialized(initialSchedule.getFolder() + "/best.ser");
		// The final gap pass works on the reloaded best. Its penalty becomes the reported optimum,
		// and its result overwrites best.ser even if the pass raised the penalty.
		currentSchedule.StudentWindowClose(bauduNustatymai);
		penalty = currentSchedule.countPenalty(bauduNustatymai);
		bestSchedule = currentSchedule.clone();
		serialize(bestSchedule, initialSchedule.getFolder() + "/best.ser");
		rezultataiFrame.append("Baudos taskai po mokiniu langu uzdarymo:   " + penalty + " \n");
		bestSchedule.printSubjectsScreen(rezultataiFrame);

		// Both are re-read from disk so the summary compares saved files; a failed read leaves an
		// empty Schedule in place.
		initialSchedule = readSerialized(initialSchedule.getFolder() + "/initial.ser");
		bestSchedule = readSerialized(initialSchedule.getFolder() + "/best.ser");

		// Test methods --------------------------------------------------
		System.out.print("Testing Teachers: ");
		// These checks only print to standard output and never stop the file output below.
		if (bestSchedule.testTeach()) {
			System.out.println("Pass");
		} else {
			System.out.println("Fail");
		}
		System.out.print("Testing Students: ");
		if (bestSchedule.testStud()) {
			System.out.println("Pass");
		} else {
			System.out.println("Fail");
		}
		System.out.println("Process Finished... ");
		rezultataiFrame.append(" Process Finished...\n");

		printXML("MIG Summary: ");
		printXML("Optimized by Teachers : Penalty for Teacher Window - " + teacherGap + "; Students window - "
				+ studentGap + ";");
		printXML("Penalty for working hour on the day off " + dayOffViolation + " Penalty for Hour Limit: "
				+ exceedingHourLimit);
		printXML("Iterations:               " + iterations);

		printXML("Teacher Windows Initial:  " + initialSchedule.teachWindow());
		printXML("Teacher Windows Best:     " + bestSchedule.teachWindow());
		printXML("Student Windows Initial:  " + initialSchedule.studWindow());
		printXML("Student Windows Best:     " + bestSchedule.studWindow());
		printXML("Teacher OFF Initial:     " + initialSchedule.countOff());
		printXML("Teacher OFF Best:     " + bestSchedule.countOff());
		printXML("Over Max Limit Initial:  " + initialSchedule.overMaxLimit(hourLimit));
		printXML("Over Max Limit Best:     " + bestSchedule.overMaxLimit(hourLimit));

		printXML("Initial Penalty Points............" + initialSchedule.countPenalty(bauduNustatymai));
		printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + pen);
		printXML("Optimized Penalty Points.........." + penalty);

		bestSchedule.printSubjGroupsXML("SubjGroups_optimal.xml");
		bestSchedule.printSubjectsXML("Subjects_optimal");
		bestSchedule.printGroupsXML("Groups_optimal");
		bestSchedule.printTeachersXML("Teacher_optimal");
		bestSchedule.printRoomXML("Rooms_optimal");

		xmlAnalize.close();
		xmlSummary.close();

		File f = new File(bestSchedule.getFolder() + "students_optimized");
		// mkdir returns false both on failure and when the directory exists; the files are written
		// either way.
		if (f.mkdir()) {
			System.out.println(bestSchedule.getFolder() + " students_optimized Created");
		} else {
			System.out.println(bestSchedule.getFolder() + " students_optimized NOT Created OR it already  Exists");
		}
		for (int i = 0; i < scheduleData.getStudents().length; i++) {
			bestSchedule.printStudentXML(scheduleData.getStudents()[i], "students_optimized");
		}

		f = new File(bestSchedule.getFolder() + "teachers_optimized");
		if (f.mkdir()) {
			System.out.println(bestSchedule.getFolder() + " teachers_optimized Created");
		} else {
			System.out.println(bestSchedule.getFolder() + " teachers_optimized NOT Created OR it already Exists");
		}
		for (int i = 0; i < scheduleData.getTeachers().length; i++) {
			bestSchedule.printTeacherXML(scheduleData.getTeachers()[i], "teachers_optimized");
		}

		f = new File(bestSchedule.getFolder() + "rooms_optimized");
		if (f.mkdir()) {
			System.out.println(bestSchedule.getFolder() + " rooms_optimized Created");
		} else {
			System.out.println(bestSchedule.getFolder() + " rooms_optimized NOT Created OR it already Exists");
		}
		for (int i = 0; i < scheduleData.getRooms().length; i++) {
			bestSchedule.printRoomXML(scheduleData.getRooms()[i], "rooms_optimized");
		}

	}

	/**
	 * All references stay null, so vykdyti would fail on such an instance and the getters return
	 * null.
	 */
	public MIG2() {

	}

	/**
	 * Writes the schedule with Java serialization, replacing any existing file; an I/O error is
	 * only printed, so the file may remain older or absent.
	 */
	public void serialize(Schedule serial, String filename) {
		try (FileOutputStream fos = new FileOutputStream(filename);
				ObjectOutputStream out = new ObjectOutputStream(fos)) {
			out.writeObject(serial);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Any read or class error returns the fresh empty Schedule rather than null, so callers cannot
	 * tell failure from a real result.
	 */
	public Schedule readSerialized(String filename) {

		Schedule ret = new Schedule();
		try (FileInputStream fis = new FileInputStream(filename);
				ObjectInputStream in = new ObjectInputStream(fis)) {
			ret = (Schedule) in.readObject();
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return ret;
	}

	/**
	 * Tries to close a window using several methods
	 *
	 * @param i
	 *            teacher number
	 * @param wind
	 *            window position
	 */
	public void closeWindow(int i, PointL wind) {
		if (!wind.isPointL())
			return;
		// FindBestFill's point is tried first; if it is valid but fails either move test, nothing
		// moves and no fallback runs.
		PointL fill = currentSchedule.FindBestFill(wind, i, bauduNustatymai);

		if (fill.isPointL()) {
			if (currentSchedule.testMoveTeacher(fill, wind) && currentSchedule.testMoveRoom(fill, wind)) {
				currentSchedule.moveTeacher(fill, wind);

			}
		}
		// Only when no best fill exists are the findAnyFill candidates tried.
		if (!fill.isPointL()) {
			PointL[] points = currentSchedule.findAnyFill(wind, i);
			// flag lets only the first candidate passing both teacher and room tests be moved; the
			// remaining candidates are tested but left alone.
			boolean flag = true;
			for (int k = 0; k < points.length; k++) {
				if (currentSchedule.testMoveTeacher(points[k], wind)) {
					if (flag) {
						if (currentSchedule.testMoveRoom(points[k], wind)) {
							flag = false;
							currentSchedule.moveTeacher(points[k], wind);
						}
					}
				}
			}
		}
	}

	/**
	 * Prints data to XML file for further analysis
	 *
	 * @param iter
	 * @param penalty
	 */
	public void printXML(int iter, int penalty) {
		// Adds one analysis row of two cells, iteration then penalty, to the file opened in
		// vykdyti.
		xmlAnalize.startRow();
		xmlAnalize.addTag(Integer.toString(iter));
		xmlAnalize.addTag(Integer.toString(penalty));
		xmlAnalize.endRow();
	}

	/**
	 * Used to store results in XML file summary
	 *
	 * @param in
	 */
	public void printXML(String in) {
		// Adds one summary row with a single text cell.
		xmlSummary.startRow();
		xmlSummary.addTag(in);
		xmlSummary.endRow();
	}

	/**
	 *
	 * @return best solution found
	 */
	public Schedule getBest() {
		return bestSchedule;
	}

	/**
	 *
	 * @return initial solution
	 */
	public Schedule getInitial() {
		return initialSchedule;
	}
}
