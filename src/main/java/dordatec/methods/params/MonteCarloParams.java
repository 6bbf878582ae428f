/*
 * Holds two integer settings, filled by the constructor exactly as given.
 */
package dordatec.methods.params;

public class MonteCarloParams {
	public int iteracijos;
	public int jeiNepakerejoKartu;

	public MonteCarloParams(int iteracijos, int jeiNepakerejoKartu) {
		this.iteracijos = iteracijos;
		this.jeiNepakerejoKartu = jeiNepakerejoKartu;
	}
}
