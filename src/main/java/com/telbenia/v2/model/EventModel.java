/*
 * Holds one event's fields as strings, set only through the constructor and read through getters.
 * The latitude and longitude stay as text and must be parsed before they are given to the
 * double-based distance helpers in Utilities.
 */
package com.telbenia.v2.model;

public class EventModel {
	   String id;
	   String nama;
	   String mulai;
	   String selesai;
	   String deskripsi;
	   String foto;
	   String latitude;
	   String longitude; 
	   String propinsi;
	   String sumber;
	   String website;
	
		/**
		 * The arguments are positional, with latitude before longitude; swapping them still
		 * compiles because every parameter is a String.
		 */
		public EventModel (String id, String nama, String mulai, String selesai,  String deskripsi, String foto, String latitude, String longitude, String propinsi, String sumber, String website) {
			this.id =id;
			this.nama = nama;
			this.mulai = mulai;
			this.selesai = selesai;
			this.deskripsi = deskripsi;
			this.foto = foto;
			this.deskripsi = deskripsi;
			this.latitude = latitude;
			this.longitude = longitude;
			this.propinsi = propinsi;
			this.sumber = sumber;
			this.website = website;
		}

	public String getNama(){
		return nama;
	}

	public String getId() {
		return id;
	}

	public String getMulai() {
		return mulai;
	}

	public String getSelesai() {
		return selesai;
	}

	public String getDeskripsi() {
		return deskripsi;
	}

	public String getFoto() {
		return foto;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getPropinsi() {
		return propinsi;
	}

	public String getSumber() {
		return sumber;
	}

	public String getWebsite() {
		return website;
	}
}
