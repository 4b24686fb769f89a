/*
 * Creates and fills .xls files with the jxl library. format builds three shared static cell
 * styles. initExcel creates a new file whose first sheet holds a header row. writeObjListToExcel
 * reopens that file, copies it into a writable workbook at the same path, and writes data rows
 * below the header. Only initExcel calls format, so the data-row style arial12format stays null
 * unless initExcel has run earlier in the process.
 */
package com.bravalin.insaitjoyteam.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Excel工具类
 */
public class ExcelUtil {

    private static final String UTF8_ENCODING = "UTF-8";
    /**
     * These style fields are shared by all calls and rebuilt on every initExcel call.
     */
    private static WritableCellFormat arial10format = null;
    private static WritableCellFormat arial12format = null;
    private static WritableCellFormat arial14format = null;

    private static WritableFont arial14font = null;
    private static WritableFont arial10font = null;
    private static WritableFont arial12font = null;

    /**
     * @方法名：format  
     * @功能描述：定义单元格的格式
     */
    private static void format() {
        try {
            // Title style: 14pt bold light-blue text on a very light yellow background, centred,
            // with thin borders.
            arial14font = new WritableFont(WritableFont.ARIAL, 14, WritableFont.BOLD);
            arial14font.setColour(Colour.LIGHT_BLUE);
            arial14format = new WritableCellFormat(arial14font);
            arial14format.setAlignment(Alignment.CENTRE);
            arial14format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial14format.setBackground(Colour.VERY_LIGHT_YELLOW);

            // Header style: 10pt bold text on a 25% grey background.
            arial10font = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD);
            arial10format = new WritableCellFormat(arial10font);
            arial10format.setAlignment(Alignment.CENTRE);
            arial10format.setBorder(Border.ALL, BorderLineStyle.THIN);
            arial10format.setBackground(Colour.GRAY_25);

            // Data style: despite its name, this is 10pt regular text, centred with thin borders
            // and no background.
            arial12font = new WritableFont(WritableFont.ARIAL, 10);
            arial12format = new WritableCellFormat(arial12font);
            arial12format.setAlignment(Alignment.CENTRE);
            arial12format.setBorder(Border.ALL, BorderLineStyle.THIN);
        } catch (WriteException e) {
            e.printStackTrace();
        }
    }

    /**
     * @方法名：initExcel
     * @功能描述：初始化Excel
     */
    public static void initExcel(String filePath, String sheetName, List<String> colName) {
        /**单元格的格式设置 字体大小 颜色 对齐方式、背景颜色等...*/
        format();
        WritableWorkbook workbook = null;
        try {
            File file = new File(filePath);
            // An existing file is left untouched, so the header is written only when the file is
            // first created.
            if (file.exists()) {
                return;
            }
            file.createNewFile();
            /** 创建Excel工作簿  */
            workbook = Workbook.createWorkbook(file);
            /** 创建sheet ，编号从0开始 */
            WritableSheet sheet = workbook.createSheet(sheetName, 0);
            // Cell (0,0) first gets the file path. If colName is not empty, the loop below
            // overwrites that cell with the first column name.
            sheet.addCell(new Label(0, 0, filePath, arial14format));

            for (int col = 0; col < colName.size(); col++) {
                sheet.addCell(new Label(col, 0, colName.get(col), arial10format));
                // Column width is the name length plus 10; for example, "Time" gives a width of
                // 14.
                sheet.setColumnView(col, colName.get(col).length() + 10);//设置列的宽度为列名的长度+10
            }

            /**设置行高*/
            sheet.setRowView(0, 380);

            /**写入数据*/
            workbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (workbook != null) {
                    workbook.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * @param dataList 数据源
     * @param filePath 文件路径
     * @方法名：writeObjListToExcel
     * @功能描述：往已存在的Excel添加数据
     */
    public static void writeObjListToExcel(List<List<String>> dataList, String filePath, Context c) {

        // A null or empty list returns at once, without opening the file.
        if (dataList != null && dataList.size() > 0) {
            WritableWorkbook workbook = null;
            InputStream inputStream = null;
            try {
                WorkbookSettings workbookSettings = new WorkbookSettings();
                workbookSettings.setEncoding(UTF8_ENCODING);
                inputStream = new FileInputStream(
                        new File(filePath));
                Workbook oldWorkbook = Workbook.getWorkbook(inputStream);
                // The copy targets the same path as the file being read, so the existing sheet,
                // including its header, is carried over and then overwritten by write.
                workbook = Workbook.createWorkbook(
                        new File(filePath),
                        oldWorkbook);
                WritableSheet sheet = workbook.getSheet(0);
                /**下标从1开始，即去掉列名*/
                for (int i = 0; i < dataList.size(); i++) {
                    List<String> l = dataList.get(i);
                    for (int j = 0; j < l.size(); j++) {
                        sheet.addCell(new Label(j, i + 1, l.get(j), arial12format));
                        // For example, "abc" gives a column width of 11 and "abcdef" gives 16. The
                        // last row written sets each column's final width.
                        if (l.get(j).length() <= 4) {
                            sheet.setColumnView(j, l.get(j).length() + 8);
                        } else {
                            sheet.setColumnView(j, l.get(j).length() + 10);//设置列的宽度为字段的长度+10
                        }
                    }
                    sheet.setRowView(i + 1, 400);//设置行高
                }

                workbook.write();
                // The source workbook is closed only after the copy has been written. On an
                // exception it stays open, and only the stream and the writable workbook are
                // closed.
                oldWorkbook.close();
                Log.e("", "导出Excel成功");

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (workbook != null) {
                        workbook.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The input stream is closed last, after the writable workbook, in its own try so
                // that a failure in one close does not skip the other.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
