/*
 * Holds one ad entry's position, type, app icon, intro, name, URL and start and end times, all as
 * strings, with a plain getter and setter for each field and no checks.
 */
package dalrivia.yinyue;

public class SAdInfo {

	/**
	 * Fields are package-private, so classes in this package can read or set them without the
	 * accessors.
	 */
	String adPos;
	String adType;
	String appIcon;
	String appIntro;
	String appName;
	String appURL;
	/**
	 * Times are kept as raw strings; any comparison needs the caller to parse them first.
	 */
	String endTime;
	String startTime;

	public String getAdPos() {
		return this.adPos;
	}

	public String getAdType() {
		return this.adType;
	}

	public String getAppIcon() {
		return this.appIcon;
	}

	public String getAppIntro() {
		return this.appIntro;
	}

	public String getAppName() {
		return this.appName;
	}

	public String getAppURL() {
		return this.appURL;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public String getStartTime() {
		return this.startTime;
	}

	public void setAdPos(String adPos) {
		this.adPos = adPos;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAppIcon(String appIcon) {
		this.appIcon = appIcon;
	}

	public void setAppIntro(String appIntro) {
		this.appIntro = appIntro;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppURL(String appURL) {
		this.appURL = appURL;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
