/*
 * Pairs a fact text with its kontributor value; both are set once and are read only.
 */
package com.telbenia.v2.model;

public class PropinsiFacts {
	
   String fact;
   String kontributor;
	
	public PropinsiFacts (String fact, String kontributor) {
		this.fact =fact;
		this.kontributor = kontributor;
	}

	public String getFact() {
		return fact;
	}

	public String getKontributor() {
		return kontributor;
	}

}
