package obnolin;

/**
 * What is known about one photo: its file in the temp directory, the area and item (damage
 * panel id) it belongs to, its caption and how it is printed. PhotoPanel.photoInfoList holds one
 * per photo and is saved with XMLEncoder as PhotoInfo.xml in the inspection file.
 */
public class PhotoInfo {

	String fileName = "";
	String areaName = "";
	String itemName = "";
	//id of the DamagePanel2 the photo belongs to, 0 for none
	int id = 0;
	String caption = "";
	boolean useAsCaption = false;
	boolean printPhotoAtEndOfReport = false;

	public PhotoInfo(){
	}

	public String getFileName(){
		return fileName;
	}

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getAreaName(){
		return areaName;
	}

	public void setAreaName(String areaName){
		this.areaName = areaName;
	}

	public String getItemName(){
		return itemName;
	}

	public void setItemName(String itemName){
		this.itemName = itemName;
	}

	public int getId(){
		return id;
	}

	public void setId(int id){
		this.id = id;
	}

	public String getCaption(){
		return caption;
	}

	public void setCaption(String caption){
		this.caption = caption;
	}

	public boolean getUseAsCaption(){
		return useAsCaption;
	}

	public void setUseAsCaption(boolean useAsCaption){
		this.useAsCaption = useAsCaption;
	}

	public boolean getPrintPhotoAtEndOfReport(){
		return printPhotoAtEndOfReport;
	}

	public void setPrintPhotoAtEndOfReport(boolean printPhotoAtEndOfReport){
		this.printPhotoAtEndOfReport = printPhotoAtEndOfReport;
	}

	/**
	 * The text printed under the photo: the item name when "Use As Caption" is ticked, otherwise
	 * the caption. Never null.
	 */
	public String getPhotoDescription(){
		String description = useAsCaption ? itemName : caption;
		return description == null ? "" : description;
	}
}
