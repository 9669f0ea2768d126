/*
 * Holds one gallery record's fields as strings, set once by the constructor and read through
 * getters.
 */
package com.telbenia.v2.model;

public class GalleryObwis {
	
   String id;
   String id_obyek;
   String file;
   String sumber;
   String status;
	
	/**
	 * The constructor order is id, file, id_obyek, which is not the order of the fields.
	 */
	public GalleryObwis (String id, String file, String id_obyek, String sumber, String status) {
		this.id =id;
		this.id_obyek = id_obyek;
		this.file = file;
		this.sumber = sumber;
		this.status = status;
	}

	public String getId() {
		return id;
	}

	public String getId_obyek() {
		return id_obyek;
	}

	public String getFile() {
		return file;
	}

	public String getStatus() {
		return status;
	}

	public String getSumber() {
		return sumber;
	}
}
