/*
 * Second wizard card: seven integer spinners, each ranging from 0 to Integer.MAX_VALUE with a
 * Konstantos default, whose values setParam packs into a new BauduNustatymai.
 */
package dordatec.gui.params;

import javax.swing.JSpinner;

import dordatec.gui.BauduNustatymai;
import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;

/**
 * Antra kortelė: kabinetų ir valandų ribos bei baudų taškai.
 */
public class ParametruNustatymasPanel extends Kortele {
	/**
	 * Each default must lie between 0 and Integer.MAX_VALUE, or the spinner model rejects it.
	 */
	private JSpinner numberOfRooms = pridetiSkaiciu("Kabinetų kiekis:", Konstantos.numberOfRooms, 0, Integer.MAX_VALUE);
	private JSpinner hourLimit = pridetiSkaiciu("Didžiausias valandų skaičius per dieną:", Konstantos.hourLimit, 0, Integer.MAX_VALUE);
	private JSpinner teacherGap = pridetiSkaiciu("Baudų taškai: mokytojo langui", Konstantos.teacherGap, 0, Integer.MAX_VALUE);
	private JSpinner studentGap = pridetiSkaiciu("mokinio langui", Konstantos.studentGap, 0, Integer.MAX_VALUE);
	private JSpinner dayOffViolation = pridetiSkaiciu("mokytojų laisvadienių pažeidimas", Konstantos.dayOffViolation, 0, Integer.MAX_VALUE);
	private JSpinner exceedingHourLimit = pridetiSkaiciu("išdirbtų valandų viršijimui", Konstantos.exceedingHourLimit, 0, Integer.MAX_VALUE);
	private JSpinner pedagoginesDidaktikos = pridetiSkaiciu("pedagoginių didaktikų pažeidimui", Konstantos.pedagoginesDidaktikos, 0, Integer.MAX_VALUE);

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		// The constructor takes the values by position, so this order must match its parameters;
		// StartCalculatingPanel later reads the room count back when it builds the Schedule.
		paleidimoParametrai.setBauduNustatymai(new BauduNustatymai(reiksme(numberOfRooms), reiksme(hourLimit),
				reiksme(teacherGap), reiksme(studentGap), reiksme(dayOffViolation), reiksme(exceedingHourLimit),
				reiksme(pedagoginesDidaktikos)));
	}
}
