// Stands in for Baidu OCR's OCR client. The image file is read here by Debian's tesseract
// (chi_sim+eng) and the fields are picked from the text by the labels printed on the
// document. The listener hears the answer on the main thread; an unreadable image or one
// without text ends in onError.
package com.baidu.ocr.sdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OCR {
    private static final String[] ID_LABELS = {"姓名", "性别", "民族", "出生", "住址", "公民身份号码", "签发机关", "有效期限"};
    private static final String[] LICENSE_LABELS = {"号牌号码", "车辆类型", "所有人", "住址", "使用性质", "品牌型号",
            "车辆识别代号", "发动机号码", "注册日期", "发证日期"};
    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D?(\\d{1,2})\\D?(\\d{1,2})");
    private static OCR instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance() {
        if (instance == null)
            instance = new OCR();
        return instance;
    }

    /**
     * No access token is needed and the card is read locally, where the library sends the image to
     * Baidu's service; detectDirection is never read, so a turned card is not righted first.
     */
    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        List<String> lines;
        try {
            lines = read(params.getImageFile());
        } catch (OCRError e) {
            deliver(listener, null, e);
            return;
        }
        IDCardResult result = new IDCardResult();
        if (IDCardParams.ID_CARD_SIDE_BACK.equals(params.getIdCardSide())) {
            result.issueAuthority = word(field(lines, "签发机关", ID_LABELS, false));
            String valid = field(lines, "有效期限", ID_LABELS, false);
            if (valid != null) {
                Matcher m = DATE.matcher(valid);
                if (m.find())
                    result.signDate = word(date(m));
                if (m.find())
                    result.expiryDate = word(date(m));
                else if (valid.contains("长期"))
                    result.expiryDate = word("长期");
            }
        } else {
            result.name = word(field(lines, "姓名", ID_LABELS, false));
            result.ethnic = word(field(lines, "民族", ID_LABELS, false));
            result.address = word(field(lines, "住址", ID_LABELS, true));
            Matcher m = Pattern.compile("\\d{17}[\\dXx]").matcher(String.join("", lines));
            if (m.find())
                result.idNumber = word(m.group().toUpperCase());
        }
        deliver(listener, result, null);
    }

    /**
     * The JSON holds only words_result and words_result_num, and a label whose field is not found
     * is left out; the service's answer also carries log_id.
     */
    public void recognizeVehicleLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        List<String> lines;
        try {
            lines = read(params.getImageFile());
        } catch (OCRError e) {
            deliver(listener, null, e);
            return;
        }
        JSONObject words = new JSONObject();
        for (String label : LICENSE_LABELS) {
            String value = field(lines, label, LICENSE_LABELS, label.equals("住址"));
            if (value != null && label.endsWith("日期")) {
                Matcher m = DATE.matcher(value);
                value = m.find() ? date(m) : null;
            } else if (value != null && (label.equals("车辆识别代号") || label.equals("发动机号码"))) {
                value = value.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
            }
            if (value != null && !value.isEmpty()) {
                JSONObject word = new JSONObject();
                word.put("words", value);
                words.put(label, word);
            }
        }
        JSONObject json = new JSONObject();
        json.put("words_result", words);
        json.put("words_result_num", words.size());
        deliver(listener, new OcrResponseResult(json.toJSONString()), null);
    }

    // The text lines tesseract finds, with the spaces it puts between Chinese characters taken out.
    private static List<String> read(File image) throws OCRError {
        if (image == null || !image.isFile())
            throw new OCRError("image file not found: " + image);
        String text;
        try {
            ProcessBuilder pb = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD);
            // one thread: tesseract's OpenMP threads spin against each other (seconds instead of half a second)
            pb.environment().put("OMP_THREAD_LIMIT", "1");
            Process p = pb.start();
            text = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0)
                throw new OCRError("unreadable image: " + image);
        } catch (IOException | InterruptedException e) {
            throw new OCRError("recognition failed: " + e.getMessage());
        }
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n")) {
            line = line.replaceAll("\\s+", "");
            if (!line.isEmpty())
                lines.add(line);
        }
        if (lines.isEmpty())
            throw new OCRError("no text found in image");
        return lines;
    }

    // The text after a label up to the next label (or the next line when the label stands
    // alone); more = also the following lines that hold no label.
    private static String field(List<String> lines, String label, String[] labels, boolean more) {
        for (int i = 0; i < lines.size(); i++) {
            int at = lines.get(i).indexOf(label);
            if (at < 0)
                continue;
            StringBuilder value = new StringBuilder(cut(lines.get(i).substring(at + label.length()), labels));
            for (int j = i + 1; j < lines.size() && cut(lines.get(j), labels).equals(lines.get(j))
                    && (more || value.length() == 0); j++)
                value.append(lines.get(j));
            return value.length() == 0 ? null : value.toString();
        }
        return null;
    }

    private static String cut(String s, String[] labels) {
        s = s.replaceFirst("^[:：]+", "");
        for (String label : labels) {
            int at = s.indexOf(label);
            if (at >= 0)
                s = s.substring(0, at);
        }
        return s;
    }

    private static String date(Matcher m) {
        return String.format("%s%02d%02d", m.group(1), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
    }

    private static Word word(String words) {
        return words == null ? null : new Word(words);
    }

    private <T> void deliver(final OnResultListener<T> listener, final T result, final OCRError error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (error != null)
                    listener.onError(error);
                else
                    listener.onResult(result);
            }
        });
    }
}
