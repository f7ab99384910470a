/*
 * Carries merchandise listing data as plain fields with getters and setters, and adds no logic of
 * its own. Titles, images, percentages and similar values are all kept as strings. A bean can hold
 * further beans in historylist and lists its merchandise as Mdse entries, each wrapping a single
 * iMdse string.
 */
package com.melvazo.client.circle_buy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MdseBean {
	/**
	 * Nested beans of the same type, so one bean can carry a whole history list.
	 */
	private ArrayList<MdseBean> historylist;
	private ArrayList<Mdse> merchandiseList;
	private String GoodsSource;
	private String Title;
	private String image;
	private String VirtualStoreType;
	private String position;
	private String percent;
	private String mdselist;
	private String endDate;
	public String getMdselist() {
		return mdselist;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setMdselist(String mdselist) {
		this.mdselist = mdselist;
	}
	public ArrayList<MdseBean> getHistorylist() {
		return historylist;
	}
	public void setHistorylist(ArrayList<MdseBean> historylist) {
		this.historylist = historylist;
	}
	public String getGoodsSource() {
		return GoodsSource;
	}
	public void setGoodsSource(String goodsSource) {
		GoodsSource = goodsSource;
	}
	public ArrayList<Mdse> getMerchandiseList() {
		return merchandiseList;
	}
	public void setMerchandiseList(ArrayList<Mdse> merchandiseList) {
		this.merchandiseList = merchandiseList;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getVirtualStoreType() {
		return VirtualStoreType;
	}
	public void setVirtualStoreType(String virtualStoreType) {
		VirtualStoreType = virtualStoreType;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
	/**
	 * A non-static inner class, so creating one directly needs an enclosing MdseBean instance, as
	 * in bean.new Mdse().
	 */
	public class Mdse implements Serializable{
		private String iMdse;

		public String getiMdse() {
			return iMdse;
		}

		public void setiMdse(String iMdse) {
			this.iMdse = iMdse;
		}
	}

}
