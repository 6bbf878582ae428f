package dordatec.gui.params;

import dordatec.gui.PaleidimoParametrai;

/**
 * Vedlio kortelė, kuri įrašo savo reikšmes į bendrus paleidimo parametrus.
 */
public interface NustatantisParametrus {
	void setParam(PaleidimoParametrai paleidimoParametrai);
}
