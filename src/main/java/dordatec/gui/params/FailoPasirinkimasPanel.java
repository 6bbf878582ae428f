/*
 * First wizard card: holds the data file path and the results directory, checks them in
 * isValidFilePath, and copies both texts into the launch parameters in setParam.
 */
package dordatec.gui.params;

import java.io.File;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import dordatec.gui.Konstantos;
import dordatec.gui.PaleidimoParametrai;

/**
 * Pirma kortelė: duomenų failas ir katalogas, į kurį rašomi rezultatai.
 */
public class FailoPasirinkimasPanel extends Kortele {
	private JTextField failoPath = pridetiEilute("Pasirinktas failas:", new JTextField(Konstantos.PRADINIS_FAILAS_YRA, 60));
	// Kaip Langas: katalogas pavadintas dabartiniu laiku, ':' pakeistas '_', tik darbiniame kataloge
	private JTextField rezultatuKatalogas = pridetiEilute("Rezultatų katalogas:", new JTextField(System.getProperty("user.dir")
			+ File.separator + Calendar.getInstance().getTime().toString().replace(":", "_"), 60));

	public void setFailoPath(String path) {
		failoPath.setText(path);
	}

	/**
	 * Kaip Langas.Button1: duomenų failo plėtinys turi prasidėti raide X.
	 */
	public boolean isValidFilePath() {
		// Checks stop at the first failure, each with one dialog. The third character from the end
		// must be X in either case, so "mokykla.xml" passes while "a.txt" and paths shorter than
		// three characters fail. After that the file must exist, and the results directory text
		// must not be blank.
		String path = failoPath.getText();
		if (path.trim().equals("")) {
			JOptionPane.showMessageDialog(null, "Nepasirinkote duomenų failo.");
			return false;
		}
		int ilgis = path.length() - 3;
		if (ilgis < 0 || path.toUpperCase().charAt(ilgis) != 'X') {
			JOptionPane.showMessageDialog(null, "Blogas duomenų failas");
			return false;
		}
		if (!new File(path).isFile()) {
			JOptionPane.showMessageDialog(null, "Duomenų failas nerastas");
			return false;
		}
		if (rezultatuKatalogas.getText().trim().equals("")) {
			JOptionPane.showMessageDialog(null, "Nenurodėte rezultatų katalogo.");
			return false;
		}
		return true;
	}

	public void setParam(PaleidimoParametrai paleidimoParametrai) {
		paleidimoParametrai.setDuomenuFailoPath(failoPath.getText());
		paleidimoParametrai.setRezultatuKatalogoPath(rezultatuKatalogas.getText());
	}
}
