/*
 * Builds a one-bit label image from five strings by looking up glyph bitmaps in font files under
 * the app's assets, trimming most of them to their inked columns, and copying them into a
 * height×width grid of 0/1 pixels. draw and draw1 follow the same order: init empties the glyph
 * lists and width records, the getXxxText methods fill one list per text group, and
 * calculateLength stores each group's glyph widths and height in a Square. The draw helpers then
 * read those Squares to place each group relative to the others, so the measuring must come before
 * any drawing. The grid is allocated once in the constructor and shared by every call. draw packs
 * the grid eight pixels per byte, while draw1 returns it as a string of '1' and '0' characters.
 */
package com.dorvotix.fyjsdk;

import android.content.Context;

import com.dorvotix.fyjsdk.data.FontConfigEnum;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class FontParse {
    private static final String ENCODE = "GB2312";
    private static final String ZK16 = "HZK16";
    /**
     * Asset read by read_a(char), which takes 16 bytes per character.
     */
    private static final String ASC16 = "2b16a";
    private Context mContext;
    private int width;
    private int height;

    private byte[][] arr;

    private int all_16_32 = 16;
    private int all_32_128 = 32;
    private int font_width = 8;
    private int font_height = 16;
    /**
     * Byte length of one glyph block in read_a(char).
     */
    private int all_16 = 16;
    private final int perBit = 8;
    private int all_1_8 = 4;
    private int all_2_4 = 2;

    /**
     * Each entry is one glyph as byte[rows][cols] holding 0 or 1, filled by the matching
     * getXxxText method.
     */
    private List<byte[][]> serialNumList = new ArrayList<byte[][]>();
    private List<byte[][]> serialNumBigList = new ArrayList<byte[][]>();
    private List<byte[][]> areaList = new ArrayList<byte[][]>();
    private List<byte[][]> statusList = new ArrayList<byte[][]>();
    private List<byte[][]> transitList = new ArrayList<byte[][]>();
    private List<byte[][]> fromList = new ArrayList<byte[][]>();
    private List<byte[][]> barCodeList = new ArrayList<>();

    /**
     * One Square per glyph list: the widths of its glyphs in order, and the height of the last
     * glyph measured.
     */
    private Square serialNumLen = new Square();
    private Square serialNumBigLen = new Square();
    private Square areaLen = new Square();
    private Square statusLen = new Square();
    private Square transitLen = new Square();
    private Square fromLen = new Square();
    private Square barCodeLen = new Square();

    /**
     * Drawing canvas indexed [row][column], rows 0..height-1 and columns 0..width-1; each draw
     * helper copies glyph pixels into it.
     */
    private byte[][] srcArray;

    private byte[] drawArray;

    private int offsetW = 0;

    private int offsetH = 0;

    private int firHeight = 0;
    private int secHeight = 1;
    private int lastHeight = 2;

    /**
     * Added once to the barcode's top row and twice to the transit text's top row; at 0 it adds no
     * gap.
     */
    private int defaultLineDivider = 0;

    private String space = "      ";

    /**
     * Canvas size is fixed for the life of the instance, and every drawing offset is computed from
     * width and height.
     */
    public FontParse(Context context, int w, int h) {
        this.mContext = context;
        this.width = w;
        this.height = h;
        drawArray = new byte[width * height];
        srcArray = new byte[height][width];

    }

    /**
     * Defaults to a 296×128 canvas; 296 is divisible by 8, as draw's byte packing needs.
     */
    public FontParse(Context context) {
        this(context, 296, 128);
    }
    /**
     * Heights are not reset here: calculateLength sets a group's height only when its list holds
     * at least one glyph, so an empty group keeps the height from the previous call.
     */
    private void init() {
        serialNumBigList.clear();
        serialNumList.clear();
        areaList.clear();
        statusList.clear();
        transitList.clear();
        fromList.clear();
        barCodeList.clear();
        serialNumLen.getWidth().clear();
        serialNumBigLen.getWidth().clear();
        areaLen.getWidth().clear();
        statusLen.getWidth().clear();
        transitLen.getWidth().clear();
        fromLen.getWidth().clear();
        barCodeLen.getWidth().clear();
    }
    /**
     * Widths come from the last row, which matches the other rows because every glyph array is
     * rectangular. The height is overwritten on each glyph, so the Square ends up with the last
     * glyph's height. For example, glyphs of 16×8 and 16×6 give widths [8, 6], height 16 and a
     * return value of 224; the callers ignore the returned pixel count.
     */
    private long calculateLength(List<byte[][]> list,Square square) {
        int size = list.size();
        long length = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = list.get(i);
            int h = bytes.length;
            int w = bytes[h - 1].length;

            square.getWidth().add(w);
            square.setHeight(h);
            length += h * w;
        }

        return length;
    }

    /**
     * serialNum must have at least 14 characters or substring throws. For 18 characters, the small
     * part is characters 0–3 and the large part is characters 4–7 (length-14 up to length-10); the
     * last 10 characters are not drawn as text. transport is cut to its first 10 characters after
     * the prefix.
     */
    public byte[] draw(String transit, String area, String serialNum, String transport
            , String status) {
        init();

        if(transport.length()>10){
            fromList.addAll(getFromText("始发:"+transport.substring(0,10)));

        }else{
            fromList.addAll(getFromText("始发:"+transport));
        }
        serialNumList.addAll(getSerialNumText(
                serialNum.substring(0, serialNum.length() - 14)));
        serialNumBigList.addAll(
                getSerialNumBigText(serialNum.substring(serialNum.length() - 14, serialNum.length() - 10)));

        // The barcode is 50 rows high when transit is longer than 9 characters and 45 otherwise;
        // its width is fixed at 296 here rather than taken from the canvas.
        if(transit.length()>9){
            barCodeList.add(BitmapUtil.createBarcodeArray(serialNum,296,50));
        }else{
            barCodeList.add(BitmapUtil.createBarcodeArray(serialNum,296,45));
        }
        areaList.addAll(getAreaText(area));
        statusList.addAll(getStatusText(status));
        transitList.addAll(getTranSitText(transit));

        calculateLength(fromList,fromLen);
        calculateLength(serialNumList,serialNumLen);
        calculateLength(serialNumBigList,serialNumBigLen);
        calculateLength(barCodeList,barCodeLen);
        calculateLength(areaList,areaLen);
        calculateLength(statusList,statusLen);
        calculateLength(transitList,transitLen);

        //画区域
        drawArea();

        // 每 8 个像素打包成一个字节
        byte[] buffer = new byte[width * height / 8];
        // Each row's pixels are concatenated, most significant bit first, and parsed base 2. For
        // example, 1,0,1,1,0,0,0,0 gives "10110000" = 176, stored as byte -80. Only width/8 whole
        // bytes are produced per row, so any columns past a multiple of 8 are dropped.
        for (int h = 0; h < height; h++) {
            int i = h * width / 8;

            for (int j = 0; j < width / 8; j++) {
                StringBuilder stringBuilder = new StringBuilder(16);
                int w = j * 8;
                for (int k = w; k < w + 8; k++) {
                    stringBuilder.append(srcArray[h][k]);
                }

                buffer[i + j] = (byte) Integer.parseInt(stringBuilder.toString(), 2);
            }
        }
        int length = buffer.length;
        // A byte whose eight pixels were all 0 becomes 255 (all bits set); any other byte keeps
        // its pattern.
        for (int i = 0; i < length; i++) {
            if (buffer[i] == 0) {
                buffer[i] = (byte) 255;
            }
        }
        return buffer;
    }
    /**
     * Same preparation as draw, except the prefix has a space and the barcode width is taken from
     * the canvas. All six groups are drawn here, and a group drawn later overwrites the pixels of
     * an earlier group where they overlap.
     */
    public String draw1(String transit, String area, String serialNum, String transport
            , String status) {
        init();

        if(transport.length()>10){
            fromList.addAll(getFromText("始发: "+transport.substring(0,10)));

        }else{
            fromList.addAll(getFromText("始发: "+transport));
        }
        serialNumList.addAll(getSerialNumText(
                serialNum.substring(0, serialNum.length() - 14)));
        serialNumBigList.addAll(
                getSerialNumBigText(serialNum.substring(serialNum.length() - 14, serialNum.length() - 10)));

        if(transit.length()>9){
            barCodeList.add(BitmapUtil.createBarcodeArray(serialNum,width,50));
        }else{
            barCodeList.add(BitmapUtil.createBarcodeArray(serialNum,width,45));
        }
        areaList.addAll(getAreaText(area));
        statusList.addAll(getStatusText(status));
        transitList.addAll(getTranSitText(transit));

        calculateLength(fromList,fromLen);
        calculateLength(serialNumList,serialNumLen);
        calculateLength(serialNumBigList,serialNumBigLen);
        calculateLength(barCodeList,barCodeLen);
        calculateLength(areaList,areaLen);
        calculateLength(statusList,statusLen);
        calculateLength(transitList,transitLen);

        //画区域
        drawArea();
        //画状态
        drawStatus();
        drawFrom();
        drawSerialNum();
        drawBarCode();
        drawTransit(transit);

        // Copies the canvas row by row, one byte per pixel, so pixel (r, c) is at r*width + c.
        byte[] buffer = new byte[width * height];
        for (int h = 0; h < height; h++) {
            int i = h * width ;
            for (int j = 0; j < width; j++) {
                buffer[i + j] = srcArray[h][j];
            }
        }
        int length = buffer.length;
        // After this step an unset pixel holds (byte)255, which is -1, and a set pixel still holds
        // 1.
        for (int i = 0; i < length; i++) {
            if (buffer[i] == 0) {
                buffer[i] = (byte) 255;
            }
        }
        StringBuilder nsb = new StringBuilder();
        // Columns are visited from right to left and rows from top to bottom. A pixel that was 0
        // (now -1) emits '1' and a set pixel emits '0', so the output is inverted. Reversing the
        // whole string then gives column 0 first, each column read from bottom row to top row,
        // width*height characters in all (37888 for 296×128).
        for (int j = width -1; j >=0; j--) {
            StringBuilder sb = new StringBuilder();
            for (int k = 0; k < height; k++) {
                if (buffer[k*width + j] == -1) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
            nsb.append(sb.toString());
        }
        nsb = nsb.reverse();

        return nsb.toString();

    }

    /**
     * Area glyphs are laid out left to right from column 0, each advancing by its recorded width.
     * Their top row is the status height minus the area height, so the bottoms of both groups line
     * up, since status is drawn from row 0. This requires status to be at least as tall as area.
     */
    private void drawArea() {
        int offsetH = (statusLen.getHeight() - areaLen.getHeight());

        int size = areaList.size();
        int offsetW = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = areaList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int w = bytes[j].length;
                for (int k = 0; k < w; k++) {
                    srcArray[j+offsetH][k + offsetW] = bytes[j][k];
                }
            }
            offsetW += areaLen.getWidth().get(i);
            // This updates the field, not the local offsetH used for placement, so every area
            // glyph shares the same top row.
            this.offsetH += areaLen.getHeight();
        }
    }

    /**
     * Total width of a group in columns; 0 for an empty group.
     */
    private int getTextWidth(Square square) {
        int res = 0;
        for(int i=0;i<square.getWidth().size();i++){
            res += square.getWidth().get(i);
        }
        return res;
    }
    /**
     * Centers the origin text in the gap between the area glyphs on the left and the status glyphs
     * on the right. For example, with width 296, area 40, status 48 and origin 120, left is
     * (296-40-48-120)/2 = 44, so drawing starts at column 84. The top row is fixed at 8.
     */
    private void drawFrom(){
        int offsetW = getTextWidth(areaLen);
        int offsetStatue = getTextWidth(statusLen);
        int offsetFromW = getTextWidth(fromLen);
        int left = (width-offsetW-offsetStatue-offsetFromW)/2;
        offsetW += left;

        int offsetSerialNumHeight =  (serialNumBigLen.getHeight()>serialNumLen.getHeight())?
                serialNumBigLen.getHeight():serialNumLen.getHeight();
        int serialNumTop = (height-fromLen.getHeight()-offsetSerialNumHeight)/3;

        int offsetFromH = 8;
        int size = fromList.size();
        int w1 = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = fromList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int w = bytes[j].length;
                for (int k = 0; k < w; k++) {
                    srcArray[j+offsetFromH][k + w1 +offsetW] = bytes[j][k];
                }
            }
            w1 += fromLen.getWidth().get(i);
        }
    }

    /**
     * offsetW starts at the total status width. For a single glyph of width 40 on a 296-wide
     * canvas, it covers columns 255–294 from row 0. Each later glyph starts further left, by the
     * width of the glyphs before it.
     */
    private void drawStatus(){
        int offsetW = 0;
        for(int i = 0;i<statusLen.getWidth().size();i++){
            offsetW += statusLen.getWidth().get(i);
        }
        int size = statusList.size();
        for(int i=0;i<size;i++){
            byte[][] bytes = statusList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int w = bytes[j].length;
                for (int k = 0; k < w; k++) {
                    srcArray[j ][k + width-1-offsetW] = bytes[j][k];
                }
            }
            offsetW += statusLen.getWidth().get(i);;
            int height = statusLen.getHeight();
        }

    }

    /**
     * The small and large serial parts form one run, centered in the gap between area and status:
     * (width - area - status - small - large)/2 + area. Both parts end 4 rows above the taller of
     * status and area. For example, with a 48-row status and a 16-row small glyph, the top is 28,
     * so the glyph covers rows 28–43.
     */
    private void drawSerialNum() {
        int offsetW = getTextWidth(areaLen);
        int offsetStatue = getTextWidth(statusLen);
        int offsetSerial = getTextWidth(serialNumLen);
        int offsetSerialNumBig = getTextWidth(serialNumBigLen);
        int leftWidth = (width-offsetW-offsetStatue-offsetSerial-offsetSerialNumBig)/2+ offsetW;

        int offsetSerialNumHeight = (statusLen.getHeight()>areaLen.getHeight())?
                statusLen.getHeight():areaLen.getHeight();
        int serialNumTop = offsetSerialNumHeight - serialNumLen.getHeight()-4;
        int serialNumBigTop = offsetSerialNumHeight - serialNumBigLen.getHeight() -4;
        int size = serialNumList.size();
        int w = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = serialNumList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                // This local width is the glyph's row length and hides the canvas width field
                // inside the loop.
                int width = bytes[j].length;
                for (int k = 0; k < width; k++) {
                    srcArray[j + serialNumTop][k + w +leftWidth] = bytes[j][k];
                }
            }
            w += serialNumLen.getWidth().get(i);;
            int height = serialNumLen.getHeight();
        }

        // w carries over from the first loop, so the large digits start right after the small
        // ones.
        int serialNumBigSize = serialNumBigList.size();
        for (int i = 0; i < serialNumBigSize; i++) {
            byte[][] bytes = serialNumBigList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int width = bytes[j].length;
                for (int k = 0; k < width; k++) {
                    srcArray[j + serialNumBigTop][k + w +leftWidth] = bytes[j][k];
                }
            }
            w += serialNumBigLen.getWidth().get(i);;
            int height = serialNumBigLen.getHeight();
        }
    }

    /**
     * The barcode starts just below the taller of status and area and is centered horizontally.
     * leftWidth is clamped to 0 when the barcode is wider than the canvas.
     */
    private void drawBarCode() {
        int offsetH = (statusLen.getHeight()>areaLen.getHeight())?
                statusLen.getHeight():areaLen.getHeight();
        int barCodeWidth = getTextWidth(barCodeLen);

        int leftWidth = (width-barCodeWidth)/2;

        if(leftWidth<0){
            leftWidth = 0;
        }
        int barCodeTop = defaultLineDivider +offsetH;

        int size = barCodeList.size();
        int w = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = barCodeList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int width = bytes[j].length;
                // 超出画布宽度的部分不画
                for (int k = 0; k < width && k < this.width; k++) {
                    srcArray[j+ barCodeTop][k + w +leftWidth] = bytes[j][k];
                }
            }
            w += barCodeLen.getWidth().get(i);

            int height = barCodeLen.getHeight();
        }

    }

    /**
     * The top row stacks the status/area height, the barcode's recorded height and two dividers.
     * Shorter transit text gets wider gaps: 7 characters get 6 columns, 6 get 13, 5 get 24, and
     * 2–4 get 42, all added after every glyph. Text longer than 7 characters, or of 0 or 1
     * characters, gets no gap. For example, 5 glyphs totalling 120 columns on a 296-wide canvas
     * give a left edge of (296-120-24*4)/2 = 40.
     */
    private void drawTransit(String transit) {
        int offsetH = (statusLen.getHeight()>areaLen.getHeight())?
                statusLen.getHeight():areaLen.getHeight();
        int transitTop = offsetH + barCodeLen.height+defaultLineDivider+defaultLineDivider;
        int transitWidth = getTextWidth(transitLen);
        int leftWidth;
        int wordSpace=0;
        if (transit.length() > 7) {
            leftWidth = (width - transitWidth) / 2;
            wordSpace = 0;
        } else if (transit.length() == 7) {
            wordSpace = 6;
            // 42 - 6 is 36, which equals the six 6-column gaps between seven glyphs.
            leftWidth = (width - transitWidth - 42 + 6) / 2;
        } else if (transit.length() == 6) {
            wordSpace = 12 + 1;
            leftWidth = (width - transitWidth - wordSpace * (transit.length() - 1)) / 2;
        } else if (transit.length() == 5) {
            wordSpace = 18 + 6;
            leftWidth = (width - transitWidth - wordSpace * (transit.length() - 1)) / 2;
        } else if (transit.length() > 1) {
            wordSpace = 36 + 6;
            leftWidth = (width - transitWidth - wordSpace * (transit.length() - 1)) / 2;
        } else {
            leftWidth = (width - transitWidth) / 2;
        }

        int size = transitList.size();
        int w = 0;
        for (int i = 0; i < size; i++) {
            byte[][] bytes = transitList.get(i);
            int h = bytes.length;

            for (int j = 0; j < h; j++) {
                int width = bytes[j].length;
                for (int k = 0; k < width; k++) {
                    srcArray[j + transitTop][k + w + leftWidth] = bytes[j][k];
                }
            }
            w += transitLen.getWidth().get(i);;
            w += wordSpace ;
            int height = transitLen.getHeight();
        }
    }

    /**
     * For each character, getByteCode gives an index, read loads the block of row*col/8 bytes at
     * index×blockLength in the FROM_FONT asset, load unpacks it into a row×col bit grid, and
     * calculateMinSize trims the empty columns.
     */
    public List<byte[][]> getFromText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.FROM_FONT.getRow()][FontConfigEnum.FROM_FONT.getCol()];
            byte[] arr = read(FontConfigEnum.FROM_FONT.getFontName(),
                    FontConfigEnum.FROM_FONT.getRow() * FontConfigEnum.FROM_FONT.getCol() / 8,
                    getByteCode(text.substring(i, i + 1)));
            load(bs, arr, FontConfigEnum.FROM_FONT.getRow(), FontConfigEnum.FROM_FONT.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.FROM_FONT.getRow(), FontConfigEnum.FROM_FONT.getCol()));
        }
        return list;
    }

    private void printDivider() {
        LogUtils.s("---------------------");
        LogUtils.s("---------------------");
        LogUtils.s("---------------------");
    }

    /**
     * Text of up to 9 characters uses the TRANSIT_FONT_MAX_NINE font and longer text uses
     * TRANSIT_FONT_MIN_TEN, so the glyph sizes measured later depend on this choice.
     */
    public List<byte[][]> getTranSitText(String text) {
        if(text.length()<=9){
            return getTranSitNineText(text);
        }else{
            return getTranSitTenText(text);
        }
    }
    public List<byte[][]> getTranSitNineText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.TRANSIT_FONT_MAX_NINE.getRow()][FontConfigEnum.TRANSIT_FONT_MAX_NINE.getCol()];
            byte[] arr = read(FontConfigEnum.TRANSIT_FONT_MAX_NINE.getFontName(),
                    FontConfigEnum.TRANSIT_FONT_MAX_NINE.getRow() * FontConfigEnum.TRANSIT_FONT_MAX_NINE.getCol() / 8,
                    getByteCode(text.substring(i, i + 1)));
            load(bs, arr, FontConfigEnum.TRANSIT_FONT_MAX_NINE.getRow(), FontConfigEnum.TRANSIT_FONT_MAX_NINE.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.TRANSIT_FONT_MAX_NINE.getRow(), FontConfigEnum.TRANSIT_FONT_MAX_NINE.getCol()));
        }
        return list;
    }
    private List<byte[][]> getTranSitTenText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.TRANSIT_FONT_MIN_TEN.getRow()][FontConfigEnum.TRANSIT_FONT_MIN_TEN.getCol()];
            byte[] arr = read(FontConfigEnum.TRANSIT_FONT_MIN_TEN.getFontName(),
                    FontConfigEnum.TRANSIT_FONT_MIN_TEN.getRow() * FontConfigEnum.TRANSIT_FONT_MIN_TEN.getCol() / 8,
                    getByteCode(text.substring(i, i + 1)));
            load(bs, arr, FontConfigEnum.TRANSIT_FONT_MIN_TEN.getRow(), FontConfigEnum.TRANSIT_FONT_MIN_TEN.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.TRANSIT_FONT_MIN_TEN.getRow(), FontConfigEnum.TRANSIT_FONT_MIN_TEN.getCol()));
        }
        return list;
    }
    /**
     * The index is the first byte of the character's encoding in the platform charset, used
     * unchanged by getAsciiPos. An ASCII 'B' reads the block at 66 × blockLength.
     */
    public List<byte[][]> getAreaText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.AREA_FONT.getRow()][FontConfigEnum.AREA_FONT.getCol()];
            byte[] arr = read_a(FontConfigEnum.AREA_FONT.getFontName(),
                    FontConfigEnum.AREA_FONT.getRow() * FontConfigEnum.AREA_FONT.getCol() / 8,
                    getAsciiPos((char) text.substring(i, i + 1).getBytes()[0]));
            load(bs, arr, FontConfigEnum.AREA_FONT.getRow(), FontConfigEnum.AREA_FONT.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.AREA_FONT.getRow(), FontConfigEnum.AREA_FONT.getCol()));
        }
        return list;
    }

    /**
     * Unlike the other groups, these glyphs keep their full column count and are not trimmed, so
     * every small serial digit advances by the same width.
     */
    public List<byte[][]> getSerialNumText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.SERIAL_NUM_FONT.getRow()][FontConfigEnum.SERIAL_NUM_FONT.getCol()];
            byte[] arr = read_a(FontConfigEnum.SERIAL_NUM_FONT.getFontName(),
                    FontConfigEnum.SERIAL_NUM_FONT.getRow() * FontConfigEnum.SERIAL_NUM_FONT.getCol() / 8,
                    getAsciiPos((char) text.substring(i, i + 1).getBytes()[0]));
            load(bs, arr, FontConfigEnum.SERIAL_NUM_FONT.getRow(), FontConfigEnum.SERIAL_NUM_FONT.getCol() / 8);
            printDivider();
            list.add(bs);
        }
        return list;
    }
    public List<byte[][]> getSerialNumBigText(String text) {
        List<byte[][]> list = new ArrayList<>();
        for (int i = 0; i < text.length(); i++) {
            byte[][] bs = new byte[FontConfigEnum.SERIAL_NUM_FONT_BIG.getRow()][FontConfigEnum.SERIAL_NUM_FONT_BIG.getCol()];
            byte[] arr = read(FontConfigEnum.SERIAL_NUM_FONT_BIG.getFontName(),
                    FontConfigEnum.SERIAL_NUM_FONT_BIG.getRow() * FontConfigEnum.SERIAL_NUM_FONT_BIG.getCol() / 8,
                    getAsciiPos((char) text.substring(i, i + 1).getBytes()[0]));
            load(bs, arr, FontConfigEnum.SERIAL_NUM_FONT_BIG.getRow(), FontConfigEnum.SERIAL_NUM_FONT_BIG.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.SERIAL_NUM_FONT_BIG.getRow(),FontConfigEnum.SERIAL_NUM_FONT_BIG.getCol()));
        }
        return list;
    }
    /**
     * The glyph index depends on the whole text, not on each character. Only the exact
     * single-character texts 拆, 直 and 互 pick blocks 0, 1 and 2; any other text reads block 0 once
     * per character.
     */
    public List<byte[][]> getStatusText(String text){
        List<byte[][]> list = new ArrayList<>();
        for(int i=0;i<text.length();i++){
             byte code = 0;
            byte[][] bs = new byte[FontConfigEnum.STATUS_FONT.getRow()][FontConfigEnum.STATUS_FONT.getCol()];

            if(text.equals("拆")){
                 code = 0;
            }else if(text.equals("直")){
                code = 1;
            }else if(text.equals("互")){
                code = 2;
            }

            byte[] arr =  read(FontConfigEnum.STATUS_FONT.getFontName(),
                    FontConfigEnum.STATUS_FONT.getRow() * FontConfigEnum.STATUS_FONT.getCol() / 8,
                    code);
            load(bs, arr, FontConfigEnum.STATUS_FONT.getRow(), FontConfigEnum.STATUS_FONT.getCol() / 8);
            printDivider();
            list.add(calculateMinSize(bs, FontConfigEnum.STATUS_FONT.getRow(),FontConfigEnum.STATUS_FONT.getCol()));
        }
        return list;
    }

    /**
     * fontLength is the number of bytes per glyph row. Each byte's bits, from most significant to
     * least, fill consecutive columns, so 0xC0 gives 1,1,0,0,0,0,0,0. arr needs row*fontLength
     * bytes, and bs needs fontLength*8 columns per row.
     */
    private void load(byte[][] bs, byte[] arr, int row, int fontLength) {
        int index = 0;
        for (int i = 0; i < row; i++) {
            int key = 0;
            for (int j = 0; j < fontLength; j++) {
                for (int k = 0; k < 8; k++) {
                    int move = 7 - k;
                    if ((arr[index] >> move & 1) == 1) {
                        bs[i][key] = 1;
                        LogUtils.s("●");
                    } else {
                        LogUtils.s("○");
                        bs[i][key] = 0;
                    }
                    key++;
                }
                index++;
            }
            LogUtils.s();
        }
    }

    /**
     * Finds the leftmost (min) and rightmost (max) inked columns over all rows, turns max into an
     * exclusive end, and adds one spare column on the right when there is room. For example, with
     * fontLength 16 and ink in columns 3–9, max goes 9→10→11 and the result is the 8 columns 3–10.
     * The glyph comes back untrimmed when its ink reaches the last column and starts at column 0
     * or 1.
     */
    private byte[][] calculateMinSize(byte[][] bs, int row, int fontLength) {
        int max = 0;
        int min = fontLength - 1;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < fontLength; j++) {
                if (bs[i][j] == 1) {
                    if (max < j)
                        max = j;
                    if (j < min)
                        min = j;
                }
            }
        }
        max++;
        if (max >= fontLength && min <= 1)
            return bs;
        if (max + 1 <= fontLength) {
            max += 1;
        } else if (max <= fontLength) {
            max = max;
        }

        // For a blank glyph, max stays 0 and rises to 2, and min stays fontLength-1, so min resets
        // to 0 and the glyph becomes 2 blank columns (with fontLength of at least 3).
        if (min > max) {
            min = 0;
        }
        // A glyph whose ink starts at column 1 keeps its blank column 0 as a left margin.
        if (min == 1) {
            min = 0;
        }

        byte[][] bytes = new byte[row][max - min];
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < (max - min); j++) {
                bytes[i][j] = bs[i][j + min];
                if (bytes[i][j] == 1) {
                    LogUtils.s("●");
                } else {
                    LogUtils.s("○");
                }
            }
            LogUtils.s();
        }
        return bytes;
    }

    /**
     * The glyph with index code begins at byte code*length of the asset file. temp is allocated
     * before the file is opened, so an IOException returns a zero-filled block and the glyph draws
     * blank.
     */
    protected byte[] read_a(String fontName, int length, int code) {
        byte[] temp = null;
        try {
            temp = new byte[length];
            InputStream is = mContext.getResources().getAssets()
                    .open(fontName);

            is.skip(code * length);

            is.read(temp, 0, temp.length);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Fixed 16-byte blocks from ASC16, indexed by the character code.
     */
    protected byte[] read_a(char c) {
        byte[] temp = null;
        try {
            temp = new byte[all_16];
            InputStream is = mContext.getResources().getAssets()
                    .open(ASC16);

            is.skip(c * 16);

            is.read(temp, 0, temp.length);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Unlike read_a, temp is allocated only after open and skip succeed, so a failure in either
     * returns null, and load would then index a null array.
     */
    protected byte[] read(String fontName, int length, int code) {
        byte[] temp = null;
        try {

            InputStream is = mContext.getResources().getAssets()
                    .open(fontName);

            is.skip(code * length);
            temp = new byte[length];
            is.read(temp, 0, temp.length);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Encodes the character with a byte order mark and turns the bytes after it into hex, in order
     * for a leading 0xFE byte (-2) and reversed otherwise. For "A", the bytes FE FF 00 41 give
     * "00" + "41", parsed as 0x41 = 65. Any exception leaves the code at 0.
     */
    private int getByteCode(String text) {
        byte[] data = null;
        int code = 0;
        try {
            data = (text).getBytes("unicode");
            StringBuffer buffer = new StringBuffer("");
            if (data[0] == -2) {
                for (int i = 2; i < data.length; i++) {
                    buffer.append(getUnicode(data[i]));
                }
            } else {
                for (int i = data.length - 1; i >= 2; i--) {
                    buffer.append(getUnicode(data[i]));
                }
            }
            code = Integer.parseInt(buffer.toString(), 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Every byte comes back as exactly two uppercase hex digits. -66 becomes 190, giving "BE". 5
     * becomes "05" by padding at the front, and 0 becomes "00" because the digit loop never runs.
     * Values of 16 and up already have two digits, so the end-padding branch does not run.
     */
    private static String getUnicode(byte b) {
        int t = b;
        if (t < 0) {
            t = t + 256;
        }
        int i;
        if (t >= 16)
            i = 1;
        else
            i = 0;
        StringBuffer strBuffer = new StringBuffer();
        while (t != 0) {
            int k = t % 16;
            switch (k) {
                case 10:
                    strBuffer.append("A");
                    break;
                case 11:
                    strBuffer.append("B");
                    break;
                case 12:
                    strBuffer.append("C");
                    break;
                case 13:
                    strBuffer.append("D");
                    break;
                case 14:
                    strBuffer.append("E");
                    break;
                case 15:
                    strBuffer.append("F");
                    break;
                default:
                    strBuffer.append(k);
            }
            t = t / 16;
        }

        char[] arrA = strBuffer.toString().toCharArray();
        StringBuffer arrB = new StringBuffer();
        for (int z = arrA.length - 1; z >= 0; z--) {
            arrB.append(arrA[z]);
        }
        while (arrB.length() < 2) {
            if (i == 1)// 值不小于16时往后补0，否则往前补0
            {
                arrB.append("0");
            } else {
                arrB.insert(0, "0");
            }
        }

        return arrB.toString();
    }

    /**
     * Size record for a glyph list: width holds one entry per glyph in drawing order, and height
     * is overwritten by calculateLength for each glyph.
     */
    class Square {
        private List<Integer> width = new ArrayList<>();
        private int height;

        public Square() {
        }

        public List<Integer> getWidth() {
            return width;
        }

        public void setWidth(List<Integer> width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }


    /**
     * The glyph index is the character code itself.
     */
    private int getAsciiPos(char ascii) {
        // 以下为英文字符
        return ascii;
    }
}
