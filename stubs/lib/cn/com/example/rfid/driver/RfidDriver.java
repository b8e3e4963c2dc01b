// Stand-in for the UM UHF module's concrete driver class (iData PDAs).
package cn.com.example.rfid.driver;

public class RfidDriver extends Driver {
}
