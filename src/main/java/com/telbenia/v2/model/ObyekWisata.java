/*
 * Plain data holder for one attraction. Its fields are package-visible, so code in this package
 * can set them directly as well as through the setters. Id and rating are ints, but their getters
 * return decimal text; rating 4, for example, reads as "4". id_kategori has a setter and no
 * getter, so it can only be read from within the package.
 */
package com.telbenia.v2.model;

/**
 * A saved attraction. Id and rating are stored as numbers but read as text, the form the detail
 * screen takes them in.
 */
public class ObyekWisata {

	int id;
	String obyek_wisata;
	String alamat;
	String keterangan;
	String foto;
	String id_kategori;
	int rating;
	double latitude;
	double longitude;
	String propinsi;
	String website;

	public String getId() {
		// String.valueOf never returns null, so an unset id reads as "0"; getRating behaves the
		// same way.
		return String.valueOf(id);
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getObyek_wisata() {
		return obyek_wisata;
	}

	public void setObyek_wisata(String obyek_wisata) {
		this.obyek_wisata = obyek_wisata;
	}

	public String getAlamat() {
		return alamat;
	}

	public void setAlamat(String alamat) {
		this.alamat = alamat;
	}

	public String getKeterangan() {
		return keterangan;
	}

	public void setKeterangan(String keterangan) {
		this.keterangan = keterangan;
	}

	public String getFoto() {
		return foto;
	}

	public void setFoto(String foto) {
		this.foto = foto;
	}

	public void setId_kategori(String id_kategori) {
		this.id_kategori = id_kategori;
	}

	public String getRating() {
		return String.valueOf(rating);
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getPropinsi() {
		return propinsi;
	}

	public void setPropinsi(String propinsi) {
		this.propinsi = propinsi;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}
}
