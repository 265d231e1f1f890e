/*
 * Plain holder with a no-argument constructor, a getter and a setter for each field, and no logic,
 * so every string starts as null and every number as 0 until set.
 */
package com.iflytek.elpmobile.hwhelper.model;

/**
 * Score-band breakdown for a report, with four bands: excellent, good, pass and not passed. Each
 * band has its students as a comment receiver list, a count and a proportion.
 */
public class ReportPro {
	private String excellentStr;
	private String goodStr;
	private String passStr;
	private String nopassStr;
	/**
	 * Nothing checks that the four counts add up to a total or that each proportion matches its
	 * count; each value is stored exactly as given.
	 */
	private int excellentCount;
	private int passCount;
	private int goodCount;
	private int notPassCount;
	
	/**
	 * Proportions are ints, so they hold only whole values, and this class does not fix their
	 * scale.
	 */
	private int excellentPro;
	public String getExcellentStr() {
		return excellentStr;
	}
	public void setExcellentStr(String excellentStr) {
		this.excellentStr = excellentStr;
	}
	public String getGoodStr() {
		return goodStr;
	}
	public void setGoodStr(String goodStr) {
		this.goodStr = goodStr;
	}
	public String getPassStr() {
		return passStr;
	}
	public void setPassStr(String passStr) {
		this.passStr = passStr;
	}
	public String getNopassStr() {
		return nopassStr;
	}
	public void setNopassStr(String nopassStr) {
		this.nopassStr = nopassStr;
	}
	public int getExcellentCount() {
		return excellentCount;
	}
	public void setExcellentCount(int excellentCount) {
		this.excellentCount = excellentCount;
	}
	public int getPassCount() {
		return passCount;
	}
	public void setPassCount(int passCount) {
		this.passCount = passCount;
	}
	public int getGoodCount() {
		return goodCount;
	}
	public void setGoodCount(int goodCount) {
		this.goodCount = goodCount;
	}
	public int getNotPassCount() {
		return notPassCount;
	}
	public void setNotPassCount(int notPassCount) {
		this.notPassCount = notPassCount;
	}
	public int getExcellentPro() {
		return excellentPro;
	}
	public void setExcellentPro(int excellentPro) {
		this.excellentPro = excellentPro;
	}
	public int getPassPro() {
		return passPro;
	}
	public void setPassPro(int passPro) {
		this.passPro = passPro;
	}
	public int getGoodPro() {
		return goodPro;
	}
	public void setGoodPro(int goodPro) {
		this.goodPro = goodPro;
	}
	public int getNotPassPro() {
		return notPassPro;
	}
	public void setNotPassPro(int notPassPro) {
		this.notPassPro = notPassPro;
	}
	/**
	 * passPro, goodPro and notPassPro are declared after their accessors, which Java allows, since
	 * field position does not affect the methods.
	 */
	private int passPro;
	private int goodPro;
	private int notPassPro;
	
	/**
	 * Does no setup; the object is filled field by field through the setters.
	 */
	public ReportPro(){
		
	}
	
}
