/*
 * Holds one list entry's seven values (a name, a download URL, an image string and four integer
 * codes) as a Serializable bean, so it can be written with Java serialization, for example into an
 * Intent extra. It is filled either by the all-arguments constructor or by the no-argument
 * constructor followed by setters. No field is checked or defaulted beyond Java's null and zero.
 */
package dalrivia.yinyue.fragment;

import java.io.Serializable;

public class SMlist implements Serializable {

	private String mname;
	private int mcateid;
	private int mfenlei;
	private int mwcategory;
	private String mdownurl;
	private String mimages;
	private int mindexid;

	public SMlist() {
	}

	/**
	 * Arguments arrive in a different order from the field declarations, so callers must match
	 * this list: index id first, category id last.
	 */
	public SMlist(int indexid,int fenlei,int wcategory,String downurl,String images,String name,int cateid) {
		super();
		this.mindexid =indexid;
		this.mfenlei = fenlei;
		this.mwcategory = wcategory;
		this.mdownurl = downurl;
		this.mimages = images;
		this.mname = name;
		this.mcateid = cateid;
	}

	public int getFenlei() {
		return mfenlei;
	}

	public void setFenlei(int fenlei) {
		this.mfenlei = fenlei;
	}

	public int getWcategory() {
		return mwcategory;
	}

	public void setWcategory(int wcategory) {
		this.mwcategory = wcategory;
	}

	public String getDownurl() {
		return mdownurl;
	}

	public void setDownurl(String downurl) {
		this.mdownurl = downurl;
	}

	public String getImages() {
		return mimages;
	}

	public void setImages(String images) {
		this.mimages = images;
	}

	public int getCateid() {
		return mcateid;
	}

	public void setCateid(int cateid) {
		this.mcateid = cateid;
	}

	public String getName() {
		return mname;
	}

	public void setName(String name) {
		this.mname = name;
	}

	public int getIndexid() {
		return mindexid;
	}

	public void setIndexid(int indexid) {
		this.mindexid = indexid;
	}



}
