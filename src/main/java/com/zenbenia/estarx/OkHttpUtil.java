/*
 * Static helpers around one shared OkHttpClient that send asynchronous HTTP requests and multipart
 * file uploads. Each result goes to the caller's okhttp Callback. init must run first: it builds
 * the client once, with a 5-second connect timeout and 180-second read and write timeouts, plus an
 * optional interceptor that redirects one fixed news host. uploadChunks splits a file on disk into
 * 5 MiB pieces and posts each one with a fresh code from createCaptcha. Exceptions raised while
 * building or enqueueing a request are printed and swallowed, and the callback is not called in
 * that case.
 */
package com.zenbenia.estarx;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OkHttpUtil {

    /**
     * This is null until init runs. Every request helper uses it, so init must be called before
     * any of them.
     */
    private static OkHttpClient mOkHttpClient = null;

    public static void init(){
        // Later calls keep the client that was built first, so timeouts and the interceptor are
        // fixed after the first init.
        if (mOkHttpClient == null){
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS);

            builder.readTimeout(180,TimeUnit.SECONDS)
                    .writeTimeout(180,TimeUnit.SECONDS);

            // Setting estarx.news.url (e.g. http://127.0.0.1:8080) sends news.vendor.example requests there.
            final HttpUrl newsUrl = HttpUrl.parse(System.getProperty("estarx.news.url", ""));
            // HttpUrl.parse returns null for the empty default and for any malformed value. In
            // that case no interceptor is added and all hosts are reached directly.
            if (newsUrl != null) {
                builder.addInterceptor(chain -> {
                    HttpUrl url = chain.request().url();
                    // Only the scheme, host and port are replaced; the path, query, headers and
                    // body are kept. For example, with the property set to host H on port 8080, a
                    // request for /a?b=1 on the news host goes to H:8080/a?b=1.
                    if (url.host().equals("news.vendor.example")) {
                        url = url.newBuilder().scheme(newsUrl.scheme()).host(newsUrl.host()).port(newsUrl.port()).build();
                    }
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                });
            }

            mOkHttpClient = builder.build();
        }
    }

    /**
     * Returns 27 characters: 10 random letters or digits, the 14-digit local timestamp, and a
     * 3-digit checksum.
     */
    public static String createCaptcha() {
        String arr[] = {"char", "num"};
        StringBuffer sb = new StringBuffer();// 验证码中的随机字符

        SecureRandom r = new SecureRandom();
        int codeLength = 10;//验证码位数

        for (int x = 0; x < codeLength; x++) {
            // For each of the 10 positions, a letter or a digit is chosen with equal odds.
            int type = r.nextInt(arr.length);
            String str = arr[type];

            if ("char".equalsIgnoreCase(str)) // 字符串
            {
                int c = 97;

                int caseType = r.nextInt(2);
                // A caseType of 0 selects 65 ('A') and 1 keeps 97 ('a'). Adding v, which runs from
                // 0 to 25, gives a letter of that case.
                if (caseType % 2 == 0) {
                    c = 65;
                }
                int v = r.nextInt(26);// 字母表的长度为26
                sb.append((char) (v + c));
            } else if ("num".equalsIgnoreCase(str))// 数字
            {
                sb.append(r.nextInt(10));
            }
        }

        // 随机取的随机数，有大小写字母都包含的，也有单纯数字和字母的组成的字符串
        String code = sb.toString();

        if (!TextUtils.isEmpty(code) && code.length() == 10) {
            // 取时间
            Calendar cd = Calendar.getInstance();
            // The timestamp uses the device's default time zone and calendar.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            String timeSt = dateFormat.format(cd.getTime());
            int sum = 0;
            for (int i = 0; i < timeSt.length(); i++) {
                // Each timestamp digit, 0 to 9, is used as an index into the 10-character code,
                // and the char values at those positions are summed. For example, the digit '2'
                // adds the value of code.charAt(2).
                int idx = timeSt.charAt(i) - '0';
                char c = code.charAt(idx);
                sum += c;
            }
            // Only the last three decimal digits are kept. For example, a sum of 1234 gives 234,
            // and a sum of 57 is formatted as "057".
            sum %= 1000;
            // 完整的验证码=随机数（10位）+时间14位+ASCII码校验值3位
            return code + timeSt + String.format("%03d", sum);
        } else {
            return "";
        }
    }


    public static void get(final String url,final Callback cb){
        try {
            Request request = new Request.Builder().url(url).build();
            // enqueue returns at once. The callback later runs on an OkHttp worker thread, not on
            // the caller's thread.
            mOkHttpClient.newCall(request).enqueue(cb);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void post(final String url,final Callback cb, final JSONObject params) {
        try {
            // A null params throws when toString is called. The exception is caught below and no
            // request is sent.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());

            Request request = new Request.Builder().post(requestBody).url(url).build();

            mOkHttpClient.newCall(request).enqueue(cb);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * method must be one of the six upper-case names. Any other value, including lower case,
     * returns without sending and without calling cb. The JSON body is built first for every
     * method, so params must be non-null even for GET and HEAD, but the body is attached only for
     * POST, DELETE, PUT and PATCH.
     */
    public static void requestMethod(final String url, final Callback cb, final JSONObject params, final String method){
        try{
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), params.toString());
            Request.Builder requestBuilder = new Request.Builder();
            Request request = null;
            switch(method){
                case "GET":
                    request = requestBuilder.get().url(url).build();
                    break;
                case "HEAD":
                    request = requestBuilder.head().url(url).build();
                    break;
                case "POST":
                    request = requestBuilder.post(requestBody).url(url).build();
                    break;
                case "DELETE":
                    request = requestBuilder.delete(requestBody).url(url).build();
                    break;
                case "PUT":
                    request = requestBuilder.put(requestBody).url(url).build();
                    break;
                case "PATCH":
                    request = requestBuilder.patch(requestBody).url(url).build();
                    break;
                default:
                    return;
            }

            mOkHttpClient.newCall(request).enqueue(cb);

        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


    // 按 chunkSize 切分文件，分片写入同级的 chunk 目录
    private static List<File> splitFile(File file, int chunkSize, String baseName){
        // Chunks are named baseName_chunkN, with N counting up from 0, and files with the same
        // names are overwritten. Each chunk holds the bytes from one read call, which is at most
        // chunkSize.
        List<File> files = new ArrayList<>();
        byte[] data;
        String chunkDirectoryPath = file.getParent();
        File chunkPath = new File(chunkDirectoryPath,"chunk");
        if(!chunkPath.exists()){
            chunkPath.mkdir();
        }

        try(FileInputStream inputFile = new FileInputStream(file)) {
            int index = 0;
            while (true) {
                // A fresh buffer is used on each pass, and only byteRead bytes are written, so a
                // short final read does not pad the last chunk.
                data = new byte[chunkSize];

                int byteRead = inputFile.read(data);
                if(byteRead == -1){
                    break;
                }
                File chunk = new File(chunkPath,baseName + "_chunk" + index);
                index++;
                try(FileOutputStream outputFile = new FileOutputStream(chunk)){
                    outputFile.write(data,0,byteRead);
                    files.add(chunk);
                }
            }
        } catch (IOException e) {
            // On an I/O error no chunk is returned, so nothing is uploaded.
            e.printStackTrace();
            files.clear();
        }
        return files;
    }

    /**
     * Each chunk gets its own captcha. When isEnd is true, the request carries the tag "end",
     * which the Callback can read through call.request().tag().
     */
    private static void uploadChunk(final String url, final Callback cb, final File file, final String fileName,final boolean isEnd){
        try {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            final String captchaString = createCaptcha();

            MultipartBody uploadBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, fileBody)
                    .addFormDataPart("captcha", captchaString)
                    .build();

            Request.Builder requestBuilder= new Request.Builder();
            if(isEnd) {
                requestBuilder.tag("end");
            }

            Request request = requestBuilder.post(uploadBody).url(url).build();

            mOkHttpClient.newCall(request).enqueue(cb);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public static int uploadChunks(final String url,final Callback cb,final File file,final String fileName){

        // The chunk size is 5 MiB, which is 5,242,880 bytes.
        int chunkSize = 5 * 1024 * 1024;
        List<File> listFile = splitFile(file,chunkSize,fileName);

        // All chunks are enqueued together, so their responses may arrive in any order. Each one
        // is sent with isEnd true and so carries the "end" tag.
        for (File chunk : listFile) {
            uploadChunk(url,cb,chunk,chunk.getName(),true);
        }

        // This is the number of chunk requests attempted. It is 0 for an empty file or when
        // splitting failed.
        return listFile.size();
    }

    /**
     * Unlike uploadChunk, the captcha comes from the caller and no tag is set. The whole file is
     * sent as a single part.
     */
    public static void uploadFile(final String url,final Callback cb, final File file, final String fileName, final String captchaString){
        try {
            RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);

            MultipartBody uploadBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", fileName, fileBody)
                    .addFormDataPart("captcha", captchaString)
                    .build();

            Request request = new Request.Builder().post(uploadBody).url(url).build();

            mOkHttpClient.newCall(request).enqueue(cb);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
