/*
 * Holds the run settings gathered across the wizard steps: the data file and result folder paths,
 * penalty settings, the chosen method and its parameters. Each of the three method setters first
 * clears all method parameters, so after any of them only the objects for the last chosen method
 * remain set.
 */
package dordatec.gui;

import java.io.File;

import dordatec.methods.params.BayesParams;
import dordatec.methods.params.MonteCarloParams;
import dordatec.methods.params.SimulatedAnnealingParams;

public class PaleidimoParametrai {
	/**
	 * Fixed at 60, and there is no setter for it.
	 */
	private int maxClass=60;
	private String duomenuFailoPath=null;
	private String rezultatuKatalogoPath=null;
	private BauduNustatymai bauduNustatymai=null;
	private String optimizavimoMetodas=null;
	private String metodoPavadinimas=null;
	private MonteCarloParams monteCarloParams=null;
	private SimulatedAnnealingParams simulatedAnnealingParams=null;
	private BayesParams bayesParams=null;

	
	public void setRezultatuKatalogoPath(String rezultatuKatalogoPath) {
		this.rezultatuKatalogoPath = rezultatuKatalogoPath;
	}
	
	public void setDuomenuFailoPath(String duomenuFailoPath) {
		this.duomenuFailoPath = duomenuFailoPath;
	}
	
	public void setBauduNustatymai(BauduNustatymai bauduNustatymai) {
		this.bauduNustatymai = bauduNustatymai;
	}
	
	public void setOptimizavimoMetodas(String optimizavimoMetodas) {
		this.optimizavimoMetodas = optimizavimoMetodas;
	}
	
	public void setMetodoPavadinimas(String metodoPavadinimas) {
		this.metodoPavadinimas = metodoPavadinimas;
	}
	
	public void setMonteCarloParams(MonteCarloParams monteCarloParams) {
		setMethodsNull();
		this.monteCarloParams = monteCarloParams;
	}
	
	public void setSimulatedAnnealingParams(SimulatedAnnealingParams simulatedAnnealingParams) {
		setMethodsNull();
		this.simulatedAnnealingParams = simulatedAnnealingParams;
	}
	
	/**
	 * After clearing, both the Bayes parameters and their simulated annealing companion are
	 * stored. This means getSimulatedAnnealingParams returns that companion when Bayes is chosen.
	 */
	public void setBayesParams(BayesParams bayesParams, SimulatedAnnealingParams saParamsForBayes) {
		setMethodsNull();
		this.bayesParams = bayesParams;
		this.simulatedAnnealingParams = saParamsForBayes;
	}
	
	public int getMaxClass(){
		return this.maxClass;
	}
	
	public String getRezultatuKatalogoPath() {
		// Adds a trailing separator so callers can append file names directly; with / as the
		// separator, "out" becomes "out/" and "out/" is returned as is. The path has to be set
		// first, since it starts as null.
		if (!rezultatuKatalogoPath.endsWith(File.separator)) {
			return rezultatuKatalogoPath+File.separator;
		}
		return rezultatuKatalogoPath;
	}
	
	public String getDuomenuFailoPath() {
		return duomenuFailoPath;
	}
	
	public BauduNustatymai getBauduNustatymai() {
		return bauduNustatymai;
	}
	
	public String getOptimizavimoMetodas() {
		return optimizavimoMetodas;
	}
	
	public String getMetodoPavadinimas() {
		return metodoPavadinimas;
	}
	
	public MonteCarloParams getMonteCarloParams() {
		return monteCarloParams;
	}
	
	public SimulatedAnnealingParams getSimulatedAnnealingParams() {
		return simulatedAnnealingParams;
	}
	
	public BayesParams getBayesParams() {
		return bayesParams;
	}
	
	private void setMethodsNull() {
		monteCarloParams=null;
		simulatedAnnealingParams=null;
		bayesParams=null;
	}
	
}
