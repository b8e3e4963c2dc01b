/*
 * Keeps two Guava Bloom filters, one for HQ and one for the org, read from serialized files inside
 * one directory, plus a JSON config in the same directory that names those files and lists waybill
 * number ranges. The constructor loads the config first, then, unless bloomOnoff is 1, reads both
 * filters and resets the entries of any file that failed to load. Callers then query isInRange and
 * isHit, add numbers to a filter, or replace a filter from a stream. Each filter change rewrites
 * its file at path/ossKey, setCacheDataVo persists the config, and clear wipes the directory and
 * all in-memory state.
 */
package cn.jaldavo.android.bloom;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.CacheDataVo;
import cn.jaldavo.android.bloom.domain.WaybillNoRange;

import com.google.common.base.Charsets;
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class BloomDataManager {
    /**
     * Stored directly in the constructor's directory, so clear deletes it together with the filter
     * files.
     */
    public static final String CONFIG_NAME = "intervene.json";
    /**
     * 布隆数据所在目录
     */
    private String path;
    /**
     * Null until a file or stream is parsed successfully, and again after clear; isHit treats null
     * as no hit and isReady needs both filters.
     */
    private BloomFilter<String> hqBloom;
    private BloomFilter<String> orgBloom;
    private CacheDataVo cacheDataVo;

    private File currentFile;

    /**
     * The order matters: loadConfigFromDisk must run first because buildBloom and checkError take
     * their file names from cacheDataVo, which it guarantees is non-null.
     */
    public BloomDataManager(Context context, File file) {
        path = file.getPath();
        this.currentFile = new File(file, CONFIG_NAME);
        //加载本地配置
        loadConfigFromDisk();
        //布隆开关未置为1时，从本地oss文件构建布隆过滤器
        if (cacheDataVo == null || cacheDataVo.bloomOnoff != 1) {
            // When bloomOnoff is 1 both filters stay null, so isHit returns false and isReady
            // returns false until reBuildHq or reBuildOrg runs.
            buildBloom();
            //校验构建结果
            checkError();
        }
    }

    /**
     * 判断运单号是否在管控范围内
     *
     * @param waybillNo 运单号
     * @return true：在管控范围内；false：不在管控范围内
     */
    public boolean isInRange(String waybillNo) {
        // clear() sets cacheDataVo to null; until setCacheDataVo runs again no range is known.
        if (TextUtils.isEmpty(waybillNo) || cacheDataVo == null) {
            return false;
        }
        // Uses String.compareTo, so the check is lexicographic and inclusive at both ends, and the
        // first matching range wins. For example, "10050" falls inside ["1000", "1010"] even
        // though it has more digits.
        List<WaybillNoRange> waybillnoRangeList = cacheDataVo.waybillnoRangeList;
        if (waybillnoRangeList != null && !waybillnoRangeList.isEmpty()) {
            for (WaybillNoRange waybillNoRange : waybillnoRangeList) {
                if (waybillNo.compareTo(waybillNoRange.bizbillnoStart) >= 0 && waybillNo.compareTo(waybillNoRange.bizbillnoEnd) <= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断运单号是否命中布隆过滤表中的过滤规则
     *
     * @param waybillNo 运单号
     * @return true：命中规则；false：未命中规则
     */
    public boolean isHit(String waybillNo) {
        if (TextUtils.isEmpty(waybillNo)) {
            return false;
        }
        // The HQ filter is consulted first. mightContain can report false positives but never
        // misses a value that was put in.
        if (hqBloom != null && hqBloom.mightContain(waybillNo)) {
            return true;
        }
        return orgBloom != null && orgBloom.mightContain(waybillNo);
    }


    /**
     * 保存配置信息到本地文件
     *
     * @param cacheDataVo
     */
    public void setCacheDataVo(CacheDataVo cacheDataVo) {
        try {
            // The field is assigned before writing, so the new config applies for this session
            // even if the write below fails. Failures are only logged.
            this.cacheDataVo = cacheDataVo;
            String value = GsonUtils.toJson(cacheDataVo);
            if (!currentFile.exists()) {
                currentFile.createNewFile();
            }

            // FileWriter truncates the file. loadConfigFromDisk reads back only the first line, so
            // the JSON must stay on one line.
            FileWriter fileWriter = new FileWriter(currentFile);
            BufferedWriter bw = new BufferedWriter(fileWriter);
            try {
                bw.write(value);
            } finally {
                bw.close();
                fileWriter.close();
            }
        } catch (Exception e) {
            LogUtils.print("bloom cache data save error : " + e.getMessage());
        }
    }

    public CacheDataVo getCacheDataVo() {
        return cacheDataVo;
    }


    /**
     * 加载本地配置文件到内存
     */
    private void loadConfigFromDisk() {
        BufferedReader f = null;
        try {
            // 从磁盘读取缓存文件
            if (currentFile.exists()) {
                f = new BufferedReader(new FileReader(currentFile));
                String json = f.readLine();
                LogUtils.print("本地保存的布隆配置：" + json);
                // An unreadable file leaves cacheDataVo null here, and a missing file skips this
                // block. Either way the check below falls back to an empty config.
                this.cacheDataVo = GsonUtils.fromJson(json, CacheDataVo.class);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (f != null) {
                    f.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (cacheDataVo == null) {
            cacheDataVo = new CacheDataVo();
        }
    }

    /**
     * 根据本地oss文件构建统一布隆过滤器与机构布隆过滤器
     */
    private void buildBloom() {
        // Each filter is read independently. A failure reading the org file is caught inside its
        // own block, so the HQ file is still tried. A failure on the HQ file reaches the outer
        // catch, and both streams are closed in finally.
        FileInputStream fInput = null;
        FileInputStream fInput2 = null;
        try {
            //机构过滤器
            if (!TextUtils.isEmpty(cacheDataVo.orgOssKey)) {
                // A file is located as directory plus ossKey. The key may contain subdirectories,
                // which writeBloomFilterToFile creates.
                File orgFile = new File(path + File.separator + cacheDataVo.orgOssKey);
                if (orgFile.exists()) {
                    try {
                        fInput = new FileInputStream(orgFile);
                        orgBloom = build(fInput);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            //总部过滤器
            if (!TextUtils.isEmpty(cacheDataVo.hqOssKey)) {
                File hqFile = new File(path + File.separator + cacheDataVo.hqOssKey);
                if (hqFile.exists()) {
                    fInput2 = new FileInputStream(hqFile);
                    hqBloom = build(fInput2);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            if (fInput != null)
                try {
                    fInput.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            if (fInput2 != null)
                try {
                    fInput2.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
        }
    }

    private BloomFilter<String> build(InputStream inputStream) throws Exception {
        // readFrom expects data produced by writeTo with an equivalent funnel, so the UTF-8 string
        // funnel must match the one used to create the filter.
        return BloomFilter.readFrom(inputStream, Funnels.stringFunnel(Charsets.UTF_8));
    }

    /**
     * 构建错误处理
     */
    private void checkError() {
        //机构oss文件构建失败，删除本地相关信息
        if (!TextUtils.isEmpty(cacheDataVo.orgOssKey) && orgBloom == null) {
            File orgFile = new File(path + File.separator + cacheDataVo.orgOssKey);
            if (orgFile.exists()) {
                orgFile.delete();
            }
            cacheDataVo.orgBuildNo = null;
            cacheDataVo.orgVersionNo = null;
            cacheDataVo.orgOssKey = null;
        }

        //总部oss文件生成失败，删除本地相关信息
        if (!TextUtils.isEmpty(cacheDataVo.hqOssKey) && hqBloom == null) {
            File hqFile = new File(path + File.separator + cacheDataVo.hqOssKey);
            if (hqFile.exists()) {
                hqFile.delete();
            }
            cacheDataVo.hqBuildNo = null;
            cacheDataVo.hqVersionNo = null;
            cacheDataVo.hqOssKey = null;
        }
    }

    /**
     * 往总布隆过滤器中添加黑名单
     *
     * @param bizbillnoList 黑名单
     */
    public void addHq(List<String> bizbillnoList) throws Exception {
        // Does nothing when the HQ filter is not loaded. Otherwise all numbers are added first and
        // then the whole filter is rewritten once to the file of the current hqOssKey; write
        // errors propagate to the caller.
        if (hqBloom != null && bizbillnoList != null && !bizbillnoList.isEmpty()) {
            for (String bizbillno : bizbillnoList) {
                hqBloom.put(bizbillno);
            }
            //写入本地
            writeBloomFilterToFile(hqBloom, cacheDataVo.hqOssKey);
        }
    }

    /**
     * 往机构布隆过滤器中添加黑名单
     *
     * @param bizbillnoList 黑名单
     */
    public void addOrg(List<String> bizbillnoList) throws Exception {
        if (orgBloom != null && bizbillnoList != null && !bizbillnoList.isEmpty()) {
            for (String bizbillno : bizbillnoList) {
                orgBloom.put(bizbillno);
            }
            //写入本地
            writeBloomFilterToFile(orgBloom, cacheDataVo.orgOssKey);
        }
    }


    /**
     * If parsing throws, hqBloom keeps its previous value. This method never updates
     * cacheDataVo.hqOssKey: that key must still name the old file when it runs, because it decides
     * what to delete, and recording the new key is left to setCacheDataVo.
     */
    public void reBuildHq(InputStream oss_hq, String hqOssKey) throws Exception {
        LogUtils.print("oss布隆数据构建hg 数据开始构建");
        hqBloom = build(oss_hq);
        LogUtils.print("oss布隆数据构建hg 数据构建成功，开始存入本地:");
        writeBloomFilterToFile(hqBloom, hqOssKey);
        if (TextUtils.equals(hqOssKey, cacheDataVo.hqOssKey)) {
            return;
        }
        LogUtils.print("oss布隆数据构建hg，数据开始存入本地成功，删除老的bloom");
        //删除老的bloom
        File oldFile = new File(path + File.separator + cacheDataVo.hqOssKey);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }

    public void reBuildOrg(InputStream oss_org, String orgOssKey) throws Exception {
        LogUtils.print("oss布隆数据构建org 数据开始构建");
        // Parsing into a local first leaves orgBloom untouched if the stream is unreadable. As
        // with HQ, cacheDataVo.orgOssKey still names the old file here.
        BloomFilter<String> newBloomFilter = build(oss_org);
        LogUtils.print("oss布隆数据构建org 数据构建成功，开始存入本地");
        orgBloom = newBloomFilter;
        writeBloomFilterToFile(newBloomFilter, orgOssKey);
        LogUtils.print("oss布隆数据构建org 数据开始存入本地成功，删除老的bloom");

        if (TextUtils.equals(orgOssKey, cacheDataVo.orgOssKey)) {
            return;
        }

        //删除老的bloom
        File oldFile = new File(path + File.separator + cacheDataVo.orgOssKey);
        if (oldFile.exists()) {
            oldFile.delete();
        }
    }


    /**
     * @param bloomFilter bloom过滤器数据
     * @param ossKey      放入缓存的key
     * @throws Exception
     */
    private void writeBloomFilterToFile(BloomFilter bloomFilter, String ossKey) throws Exception {
        // Any existing file is deleted and rewritten in full. Parent directories are created so
        // that keys containing separators work.
        File tempFile = new File(path + File.separator + ossKey);
        if (tempFile.exists()) {
            tempFile.delete();
        }

        if (!tempFile.getParentFile().exists()) {
            tempFile.getParentFile().mkdirs();
        }

        OutputStream fileOutputStream = new FileOutputStream(tempFile);
        try {
            //bloomFilter.writeTo(out)，将bloom过滤器写入缓存文件，下次启动时使用。
            bloomFilter.writeTo(fileOutputStream);
        } finally {
            fileOutputStream.close();
        }
    }

    /**
     * 是否已经设置
     *
     * @return true 布隆过滤器就绪.
     */
    public boolean isReady() {
        // True only when both filters are loaded; one filter alone gives false even though isHit
        // would still use it.
        return (hqBloom != null && orgBloom != null);
    }

    public void clear() {
        // self is false, so everything inside the directory is removed, config file included,
        // while the directory itself stays. Afterwards isInRange and isHit return false until new
        // data is set.
        deleteFile(new File(path), false);
        hqBloom = null;
        orgBloom = null;
        cacheDataVo = null;
    }


    /**
     * Recursive removal: a file is deleted directly, and a directory is emptied first and then
     * deleted only when self is true. Nested entries are always passed true.
     */
    private void deleteFile(File root, boolean self) {
        if (!root.exists()) return;
        if (root.isFile()) {
            root.delete();
            return;
        }

        if (root.isDirectory()) {
            File[] files = root.listFiles();
            for (File file : files) {
                deleteFile(file, true);
            }
            if (self) root.delete();
        }
    }
}
