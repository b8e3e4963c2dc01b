/*
 * Bag-tag data with getters only, so its fields are filled through reflection. toString writes all
 * seven fields on one line.
 */
package pda.cn.sto.sxz.bean;

/**
 * A printed electronic bag: what is written to the bag tag.
 */
public class PrintBagEntity {

    private String barCode;
    private String destinationCode;
    private String destinationName;
    private String firstSectionCode;
    private String originName;
    private String packageName;
    private String printTime;

    public String getBarCode() {
        return barCode;
    }

    public String getDestinationCode() {
        return destinationCode;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public String getFirstSectionCode() {
        return firstSectionCode;
    }

    public String getOriginName() {
        return originName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPrintTime() {
        return printTime;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the text null, for example barCode='null',
        // so an empty value and a missing one look different.
        return "PrintBagEntity{barCode='" + barCode + "', destinationCode='" + destinationCode
                + "', destinationName='" + destinationName + "', firstSectionCode='" + firstSectionCode
                + "', originName='" + originName + "', packageName='" + packageName
                + "', printTime='" + printTime + "'}";
    }
}
