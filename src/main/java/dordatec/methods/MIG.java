/*
 * Improves a school timetable by a randomized local search, run entirely inside the constructor on
 * the caller's schedule, which is changed in place. It first closes student gaps. It then visits
 * each teacher in turn, at random trying to fill that teacher's gap and to clear lessons from the
 * teacher's days off. Whenever the penalty strictly drops it keeps a clone and writes it to
 * best.ser. At the end it reloads best.ser, closes student gaps once more and writes a summary,
 * analysis rows and per-student, per-teacher and per-room XML files into the schedule's folder.
 */
package dordatec.methods;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.JTextArea;

import dordatec.PointL;
import dordatec.Property;
import dordatec.Schedule;
import dordatec.ScheduleData;
import dordatec.Teacher;
import dordatec.XmlFileOut;

/**
 * This class requires the use of Property to extract data.
 *
 */
public class MIG {

	private Schedule initial;
	private Schedule current;
	private Schedule best;
	private ScheduleData data;
	private XmlFileOut analize;
	private XmlFileOut summary;

	private Teacher[] teachers;

	/**
	 * The constructor replaces each of these weights with the Property value, so these initial
	 * numbers never reach the search; the weights appear only in the summary text.
	 */
	private int PStud = 5;
	private int PTeach = 8;
	private int POff = 10;
	private int PMax = 8;

	private int MaxLimit = 11;
	/**
	 * A random step runs only when Math.random() exceeds this, so 0.5 gives each of the two steps
	 * an even chance per teacher visit; nothing in the class changes it.
	 */
	private double prob = 0.5;
	/**
	 * Stall factor: the search stops once n, the count of visits with an attempted change since
	 * the last improvement, exceeds teachers × K.
	 */
	private int K = 2;

	private Property prop;
	boolean baig = false;

	/**
	 * Constructs MIG and runs the optimization on the given schedule
	 *
	 * @param start
	 * @param prop
	 */
	public MIG(Schedule start, Property prop, JTextArea log) {

		this.prop = prop;
		PTeach = prop.getPTeach();
		PStud = prop.getPStud();
		POff = prop.getPOff();
		PMax = prop.getPMax();

		MaxLimit = prop.getMaxLimit();
		// A zero from Property counts as unset, so the default of 2 stays.
		if (prop.getK() != 0) {
			K = prop.getK();
		}
		System.out.println("Starting MIG Optimization Process... ");
		log.append("Starting MIG Optimization Process... \n");
		data = start.getData();

		teachers = data.getTeachers();

		// The clone is taken before any change, so initial.ser and the summary's Initial figures
		// describe the untouched input.
		initial = start.clone();

		serialize(initial, initial.getFolder() + "/initial.ser");

		analize = new XmlFileOut(initial.getFolder() + "/Analisis.xml");
		summary = new XmlFileOut(start.getFolder() + "/Summary_MIG.xml");
		// current is the caller's schedule itself, not a copy, so the student-gap pass called on
		// start shows up when the penalty is recounted through current.
		current = start;
		best = new Schedule();
		int Penalty;
		int CurPenalty;

		System.out.println("Data collected... Process Started... ");
		log.append("Duomenys paruo\u0161ti, optimizavimo procesas pradedamas... \n");
		int iterations = 0;
		int n = 0;
		Penalty = current.countPenalty(prop);
		printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty);
		log.append("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty + " \n");
		start.StudentWindowClose(prop);
		Penalty = current.countPenalty(prop);
		printXML("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty);
		log.append("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty + " \n");
		CurPenalty = 0;
		// The schedule after the first student-gap pass is the baseline best, saved so best.ser
		// exists even if no later step improves.
		best = current.clone();
		serialize(best, initial.getFolder() + "/best.ser");

		// Besides the round limit, iterations counts every teacher visit across rounds. n grows by
		// at most one per visit with an attempted change and resets on each improvement. With 20
		// teachers and K = 2, 41 such visits without a strict drop end the search once the current
		// round finishes.
		for (int i = 0; i < prop.getIter() && (n <= (data.getTeachers().length * K)) && iterations < prop.getIter(); i++) {

			for (int j = 0; j < teachers.length; j++) {
				boolean inFlag = false;
				PointL wind;
				wind = current.findTeachWindow(j);

				// Counted before the check, so with getIter() = 100 the hundredth visit breaks out
				// before any work and the outer condition then fails: 99 visits do work.
				iterations++;
				if (iterations >= prop.getIter()) {
					break;
				}
				double Random = Math.random();
				if (wind.isPointL()) {
					if (Random > prob) {

						closeWindow(j, wind);
						// inFlag makes n count this visit once even when both the gap step and the
						// day-off step run.
						if (!inFlag) {
							n++;
							inFlag = true;
						}
					}
				}
				CurPenalty = current.countPenalty(prop);

				// Strict comparison: a move that leaves the penalty equal stays in current but
				// neither saves a new best nor resets n.
				if (Penalty > CurPenalty) {
					n = 0;
					System.out.println("\t\t\t\t\t\tGot better: -" + (Penalty - CurPenalty) + " Points");
					log.append("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " Points" + "\n");

					best = current.clone();
					serialize(best, initial.getFolder() + "/best.ser");
					Penalty = CurPenalty;
				}
				Random = Math.random();
				// Entries of 0 are skipped and the rest are shifted down by one to give a day
				// index, so off[0] == 0 means there is no day off to clear.
				int[] off = teachers[j].getOff();
				if (off[0] != 0) {
					if (Random > prob) {
						if (!inFlag) {
							n++;
							inFlag = true;
							// An analysis row is written here only when the gap step did not
							// already set inFlag; improvements after the day-off step add their
							// own row.
							printXML(iterations, Penalty);

						}
						boolean flag = false;
						for (int z = 0; z < off.length; z++) {
							// Every lesson slot of every listed day is checked, and each busy slot
							// is passed to FreeDay with the teacher's own number rather than the
							// index j.
							for (int lesson = 0; lesson < current.getLpd(); lesson++) {
								if (off[z] != 0) {
									if (current.getData().getTeachers()[j].isBusy(off[z] - 1, lesson) && !flag) {
										current.FreeDay(teachers[j].getNr(), new PointL(off[z] - 1, lesson, 0), prop);
										flag = false;
									}
								}
							}
						}
					}
				}
				CurPenalty = current.countPenalty(prop);
				if (Penalty > CurPenalty) {
					n = 0;
					System.out.println("\t\t\t\t\t\tGot better: -" + (Penalty - CurPenalty) + " Points");
					log.append("\t\t\t\t\t\tGot better: " + (Penalty - CurPenalty) + " Points" + "\n");
					printXML(iterations, CurPenalty);
					best = current.clone();
					serialize(best, initial.getFolder() + "/best.ser");
					Penalty = CurPenalty;

				}
			}
		}
		// pen keeps the best penalty the search reached before the final student-gap pass, so the
		// summary can show both.
		int pen = Penalty;
		log.append("Baudos taskai pries mokiniu langu uzdaryma:   " + Penalty + " \n");
		// The walk may have drifted above pen, so the last pass starts from the best schedule found.
		current = readSerialized(initial.getFolder() + "/best.ser");
		// The second student-gap pass works on the reloaded best. Its penalty becomes the reported
		// optimum, and its result overwrites best.ser even if the pass raised the penalty above
		// pen.
		current.StudentWindowClose(prop);
		Penalty = current.countPenalty(prop);
		best = current.clone();
		serialize(best, initial.getFolder() + "/best.ser");
		log.append("Baudos taskai po mokiniu langu uzdarymo:   " + Penalty + " \n");
		best.printSubjectsScreen(log);

		// Both are reloaded from disk so the summary compares the saved files. A failed read
		// yields an empty Schedule rather than an exception.
		initial = readSerialized(initial.getFolder() + "/initial.ser");
		best = readSerialized(initial.getFolder() + "/best.ser");

		// Test methods --------------------------------------------------
		System.out.print("Testing Teachers: ");
		// These checks only print to standard output and do not stop the file output that follows.
		if (best.testTeach()) {
			System.out.println("Pass");
		} else {
			System.out.println("Fail");
		}
		System.out.print("Testing Students: ");
		if (best.testStud()) {
			System.out.println("Pass");
		} else {
			System.out.println("Fail");
		}
		System.out.println("Process Finished... ");
		log.append(" Process Finished...\n");

		printXML("MIG Summary: ");
		printXML("Optimized by Teachers : Penalty for Teacher Window - " + PTeach + "; Students window - " + PStud
				+ ";");
		printXML("Penalty for working hour on the day off " + POff + " Penalty for Hour Limit: " + PMax);
		printXML("Iterations:               " + iterations);

		printXML("Teacher Windows Initial:  " + initial.teachWindow());
		printXML("Teacher Windows Best:     " + best.teachWindow());
		printXML("Student Windows Initial:  " + initial.studWindow());
		printXML("Student Windows Best:     " + best.studWindow());
		printXML("Teacher OFF Initial:     " + initial.countOff());
		printXML("Teacher OFF Best:     " + best.countOff());
		printXML("Over Max Limit Initial:  " + initial.overMaxLimit(MaxLimit));
		printXML("Over Max Limit Best:     " + best.overMaxLimit(MaxLimit));
		printXML("Initial Penalty Points............" + initial.countPenalty(prop));
		printXML("Baudos taskai pries mokiniu langu uzdaryma:   " + pen);
		printXML("Optimized Penalty Points.........." + Penalty);

		best.printSubjGroupsXML("SubjGroups_optimal.xml");
		best.printSubjectsXML("Subjects_optimal");
		best.printGroupsXML("Groups_optimal");
		best.printTeachersXML("Teacher_optimal");
		best.printRoomXML("Rooms_optimal");

		analize.close();
		summary.close();

		File f = new File(best.getFolder() + "students_optimized");
		// mkdir returns false both on failure and when the directory already exists; the files
		// below are written in either case.
		if (f.mkdir()) {
			System.out.println(best.getFolder() + " students_optimized Created");
		} else {
			System.out.println(best.getFolder() + " students_optimized NOT Created OR it already  Exists");
		}
		for (int i = 0; i < data.getStudents().length; i++) {
			best.printStudentXML(data.getStudents()[i], "students_optimized");
		}

		f = new File(best.getFolder() + "teachers_optimized");
		if (f.mkdir()) {
			System.out.println(best.getFolder() + " teachers_optimized Created");
		} else {
			System.out.println(best.getFolder() + " teachers_optimized NOT Created OR it already Exists");
		}
		for (int i = 0; i < data.getTeachers().length; i++) {
			best.printTeacherXML(data.getTeachers()[i], "teachers_optimized");
		}

		f = new File(best.getFolder() + "rooms_optimized");
		if (f.mkdir()) {
			System.out.println(best.getFolder() + " rooms_optimized Created");
		} else {
			System.out.println(best.getFolder() + " rooms_optimized NOT Created OR it already Exists");
		}
		for (int i = 0; i < data.getRooms().length; i++) {
			best.printRoomXML(data.getRooms()[i], "rooms_optimized");
		}

	}

	public MIG() {

	}

	/**
	 * Writes the whole schedule with Java serialization, replacing any existing file; an I/O
	 * failure is only printed, so the file may stay older or absent.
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
	 * On any read or class failure the fresh empty Schedule is returned instead of null, so
	 * callers cannot tell a failed read from a real result.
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
		// The fill chosen by FindBestFill is tried first; a valid best fill that fails either move
		// test leaves the schedule unchanged with no fallback.
		PointL fill = current.FindBestFill(wind, i, prop);

		if (fill.isPointL()) {
			if (current.testMoveTeacher(fill, wind) && current.testMoveRoom(fill, wind)) {
				current.moveTeacher(fill, wind);

			}
		}
		// Only when no best fill exists are the findAnyFill candidates tried.
		if (!fill.isPointL()) {
			PointL[] points = current.findAnyFill(wind, i);
			// flag lets only the first candidate passing both the teacher and room tests be moved;
			// later candidates are still tested but never moved.
			boolean flag = true;
			for (int k = 0; k < points.length; k++) {
				if (current.testMoveTeacher(points[k], wind)) {
					if (flag) {
						if (current.testMoveRoom(points[k], wind)) {
							flag = false;
							current.moveTeacher(points[k], wind);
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
		// Each call adds one analysis row of two cells, iteration then penalty.
		analize.startRow();
		analize.addTag(Integer.toString(iter));
		analize.addTag(Integer.toString(penalty));
		analize.endRow();
	}

	/**
	 * Used to store results in XML file summary
	 *
	 * @param in
	 */
	public void printXML(String in) {
		// Each call adds one summary row holding a single text cell.
		summary.startRow();
		summary.addTag(in);
		summary.endRow();
	}

	/**
	 *
	 * @return best solution found
	 */
	public Schedule getBest() {
		return best;
	}

	/**
	 *
	 * @return initial solution
	 */
	public Schedule getInitial() {
		return initial;
	}
}
