// Stand-in for the R2000 UHF reader's inventory buffer (C43R2000 PDA): inventory options and the tags read.
package com.daltavel.r2000.reader.helper;

import java.util.ArrayList;
import java.util.List;

public class InventoryBuffer {
    public static class InventoryTagMap {
        public String strEPC;
        public int isUIHandler;

        public String getStrEPC() {
            return strEPC;
        }
    }

    public byte btRepeat;
    public boolean bLoopInventoryReal;
    public boolean bLoopCustomizedSession;
    public int nIndexAntenna;
    public List<Byte> lAntenna = new ArrayList<>();
    public List<InventoryTagMap> lsTagList = new ArrayList<>();

    public void clearInventoryPar() {
        btRepeat = 0;
        lAntenna.clear();
        nIndexAntenna = 0;
    }

    public void clearInventoryRealResult() {
        lsTagList.clear();
    }
}
