// Stand-in for the app's server, which can't be had: a small in-memory HTTP server (JDK HttpServer
// and Gson only) that answers the paths the app sends, with the envelope the app parses
// ({"success", "msg", "data"}), seeded from /backend/seed.json on the class path.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** Every path served. Those marked "invented" have names chosen for this replacement. */
    public interface Paths {
        String PHONE_CAPTCHA = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/phoneCaptcha";
        String LOGIN_BY_PHONE = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/loginByPhone";
        String FLASH_MOBILE_LOGIN = "/edocyundtx-yyxq-api/beldavio-auth/app/flashMobileLogin";
        String CONFIRM_ROLE = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/confirmRole";
        String CERTIFICATION_SUBMIT = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/doctorCertificationInfo";
        String CERTIFICATION_QUERY = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/doctorCertificationInfoQuery";
        String QUERY_HOSPITAL = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/queryHospital";
        String QUERY_HOSPITAL_DEPT = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/queryHospitalDept";
        String LATEST_VERSION = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/latestVersionUpgradeType";
        String DOCTOR_INFO = "/sample-api/sample-doctor/doctor/getDoctorInfo";
        String DOCTOR_IM_INFO = "/sample-api/sample-doctor/doctor/getDoctorIMINfo";
        String ICON_STATISTICS = "/sample-api/sample-doctor/doctor/iconStatistics";
        String EXAMINE_IS_READY = "/sample-api/sample-doctor/doctorClient/updateDoctorOrPtcExamineIsReady";
        String UPLOAD_IMAGES = "/sampleapp-yyxq-api//sampleapp-yyxq-comp/batchUploadImages";
        /** the OSS upload policy (OssClientManager); endpoint and the STS-style credentials are invented keys */
        String OSS_POLICY = "/edocyundtx-yyxq-api/edocyundtx-comp/ossToken";
        /** invented: DoctorInfoService.setOnlineStatus */
        String ONLINE_STATUS = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/updateOnlineStatus";
        /** invented: MineViewModel.updateDoctorInfo (DoctorInfoDTO; with phone + phoneCaptcha it changes the phone) */
        String UPDATE_DOCTOR_INFO = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/updateDoctorInfo";
        /** invented: MineViewModel.getAboutUs */
        String ABOUT_US = "/edocyundtx-yyxq-api/edocyundtx-yyxq-doctor/doctor/aboutUs";
        /** invented: MineViewModel.phoneEditCode (SendPhoneCodeDTO, code goes to the new phone) */
        String UPDATE_PHONE_CAPTCHA = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/updatePhoneCaptcha";
        /** invented: MineViewModel.getPhoneLogoutCode (SendLogoutPhoneCodeDTO) */
        String LOGOUT_PHONE_CAPTCHA = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/logoutPhoneCaptcha";
        /** invented: MineViewModel.phoneLogoutCodeCheck (CheckLogoutPhoneCodeDTO) */
        String CHECK_LOGOUT_PHONE_CAPTCHA = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/checkLogoutPhoneCaptcha";
        /** invented: MineViewModel.phoneLogoutConfirm */
        String LOGOUT_CONFIRM = "/edocyundtx-yyxq-api/edocyundtx-yyxq-auth/logoutConfirm";
        /** invented: PatientSearchViewModel.getPatientList */
        String PATIENT_LIST = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/queryPatientList";
        /** invented: PatientSearchViewModel.updatePhqResolve */
        String PHQ_RESOLVE = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/updatePhqResolve";
        /** invented: PatientViewModel.addPatientBaseInfo (PatientBaseInfoDTO) */
        String ADD_PATIENT_BASE_INFO = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/addPatientBaseInfo";
        /** invented: PatientSearchViewModel.getDrugsList */
        String DRUGS_LIST = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/drugs/queryDrugsList";
        /** invented: PatientSearchViewModel.searchDrugs (diseaseId, drugName, paged) */
        String DRUGS_SEARCH = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/drugs/searchDrugs";
        /** invented: PatientViewModel.getPatientDetails (patientId) */
        String PATIENT_DETAILS = "/edocyundtx-yyxq-api/edocyundtx-yyxq-patient/patient/queryPatientDetails";
        /** invented: GET of an uploaded file (the URLs the upload returns) */
        String FILES = "/files/";
        /**
         * invented: the object PUT of the storage clients (OBS SDK, OssManager), path-style /{bucket}/{key};
         * the object is then served at FILES + bucket/key
         */
        String STORAGE_PUT = "/";
        /** invented: the reviewer's status change (phone, status, reason); no app path does it */
        String ADMIN_STATUS = "/admin/status";
    }

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    /** A login code that is still unused can be sent again only after this long. */
    private static final long RESEND_MS = 60 * 1000;
    private static final String LOGIN = "login", PHONE = "phone", CANCEL = "cancel";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Route> open = new HashMap<>();
    private final Map<String, Route> authed = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    // state (guarded by this)
    private Seed seed;
    private final List<Doctor> doctors = new ArrayList<>();
    private final List<Patient> patients = new ArrayList<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, String> lastAreaCodes = new HashMap<>();
    private final Map<String, Doctor> tokens = new HashMap<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private int nextId = 1000;

    private BackendServer() {
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        s.loadSeed();
        s.routes();
        s.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last code sent to this phone (any purpose), or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The area code sent with the last code request for this phone, or null. */
    public synchronized String lastAreaCode(String phone) {
        return lastAreaCodes.get(phone);
    }

    /** The reviewer's decision: 0 none, 1 in review, 2 approved, 3 rejected (with reason). */
    public synchronized void setStatus(String phone, int status, String reason) {
        Doctor d = doctorByPhone(phone);
        if (d == null) throw new IllegalArgumentException("no doctor with phone " + phone);
        if (status < 0 || status > 3) throw new IllegalArgumentException("status must be 0..3");
        d.status = status;
        d.rejectReason = status == 3 ? reason : null;
    }

    /** How many files the server holds (uploads, seed pictures, APKs): tests count uploads with it. */
    public synchronized int storedFileCount() {
        return files.size();
    }

    /** The online flag the app last reported for this doctor. */
    public synchronized boolean isOnline(String phone) {
        return doctorByPhone(phone).online;
    }

    /** Publishes a new app version; its package bytes are served at the returned packageUrl. */
    public synchronized String publishVersion(String version, int upgradeType, String prompt, byte[] apk) {
        AppVersion v = new AppVersion();
        v.versionType = 3;
        v.version = version;
        v.upgradeType = upgradeType;
        v.upgradePrompt = prompt;
        files.put("apk/doctor-" + version + ".apk", new StoredFile(apk, "application/vnd.android.package-archive"));
        v.packageUrl = baseUrl() + Paths.FILES.substring(1) + "apk/doctor-" + version + ".apk";
        seed.appVersion = v;
        return v.packageUrl;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    // ---- routes ----

    private void routes() {
        open.put(Paths.PHONE_CAPTCHA, r -> {
            String type = r.params.getOrDefault("requestType", "1");
            if (!"1".equals(type)) throw new Fail("不支持的验证码类型");
            String phone = phoneParam(r, "phone");
            Code unused = codes.get(LOGIN + "|" + phone);
            if (unused != null && unused.expiresAt - CODE_LIFETIME_MS + RESEND_MS > System.currentTimeMillis()) {
                throw new Fail("验证码已发送，请60秒后再试");
            }
            sendCode(LOGIN, phone, r.params.get("areaCode"));
            return null;
        });
        open.put(Paths.LOGIN_BY_PHONE, r -> {
            String phone = phoneParam(r, "phone");
            checkCode(LOGIN, phone, r.params.get("code"));
            Doctor d = doctorByPhone(phone);
            boolean isNew = d == null;
            if (isNew) {
                d = new Doctor();
                d.id = String.valueOf(nextId++);
                d.phone = phone;
                d.areaCode = r.params.get("areaCode");
                doctors.add(d);
                qrCodeUrl(d);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", issueToken(d));
            data.put("status", d.status);
            data.put("newUser", isNew ? "1" : "0");
            data.put("doctorId", d.id);
            return data;
        });
        open.put(Paths.FLASH_MOBILE_LOGIN, r -> {
            throw new Fail("一键登录不可用，请使用验证码登录");
        });
        open.put(Paths.ADMIN_STATUS, r -> {
            try {
                setStatus(r.params.get("phone"), intParam(r, "status", -1), r.params.get("reason"));
            } catch (IllegalArgumentException e) {
                throw new Fail(e.getMessage());
            }
            return null;
        });

        authed.put(Paths.CONFIRM_ROLE, r -> {
            int type = intParam(r, "type", 0);
            if (type != 1 && type != 2) throw new Fail("身份类型错误");
            if (r.doctor.status == 1 || r.doctor.status == 2) throw new Fail("资质已提交，无法修改身份");
            r.doctor.type = type;
            return null;
        });
        authed.put(Paths.CERTIFICATION_SUBMIT, r -> submitCertification(r));
        authed.put(Paths.CERTIFICATION_QUERY, r -> certificationInfo(r.doctor));
        authed.put(Paths.QUERY_HOSPITAL, r -> {
            String kw = lower(r.params.get("hospitalName"));
            List<Hospital> hits = new ArrayList<>();
            for (Hospital h : seed.hospitals) if (lower(h.hospitalName).contains(kw)) hits.add(h);
            return page(hits, r);
        });
        authed.put(Paths.QUERY_HOSPITAL_DEPT, r -> {
            String kw = lower(r.params.get("hospitalDeptName"));
            List<Department> hits = new ArrayList<>();
            for (Department dp : seed.departments) if (lower(dp.name).contains(kw)) hits.add(dp);
            return page(hits, r);
        });
        authed.put(Paths.LATEST_VERSION, r -> {
            String current = r.params.get("versionNo");
            if (blank(current)) throw new Fail("缺少版本号");
            AppVersion v = seed.appVersion;
            if (v == null || !String.valueOf(v.versionType).equals(r.params.getOrDefault("versionType", "3"))) return null;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("upgrade", compareVersions(v.version, current) > 0);
            data.put("upgradeType", v.upgradeType);
            data.put("upgradePrompt", v.upgradePrompt);
            data.put("packageUrl", v.packageUrl);
            data.put("version", v.version);
            return data;
        });
        authed.put(Paths.ABOUT_US, r -> seed.aboutUs);
        authed.put(Paths.DOCTOR_INFO, r -> doctorInfo(r.doctor));
        authed.put(Paths.DOCTOR_IM_INFO, r -> {
            Doctor d = r.doctor;
            if (d.imToken == null) d.imToken = randomHex(16);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("newUser", false);
            data.put("token", d.imToken);
            data.put("imId", d.id);
            data.put("age", 0);
            data.put("avatar", d.avatar);
            data.put("gender", 0);
            data.put("name", d.doctorName);
            return data;
        });
        authed.put(Paths.ICON_STATISTICS, r -> statistics(r.doctor));
        authed.put(Paths.EXAMINE_IS_READY, r -> {
            r.doctor.isReady = true;
            return null;
        });
        authed.put(Paths.ONLINE_STATUS, r -> {
            String v = r.params.get("online");
            if (!"true".equals(v) && !"false".equals(v)) throw new Fail("参数错误: online");
            r.doctor.online = Boolean.parseBoolean(v);
            return null;
        });
        authed.put(Paths.UPDATE_DOCTOR_INFO, r -> updateDoctorInfo(r));
        authed.put(Paths.UPDATE_PHONE_CAPTCHA, r -> {
            String phone = phoneParam(r, "phone");
            if (phone.equals(r.doctor.phone)) throw new Fail("新手机号不能与原手机号相同");
            if (doctorByPhone(phone) != null) throw new Fail("该手机号已被使用");
            sendCode(PHONE, phone, r.params.get("areaCode"));
            return null;
        });
        authed.put(Paths.LOGOUT_PHONE_CAPTCHA, r -> {
            sendCode(CANCEL, r.doctor.phone, r.doctor.areaCode);
            return null;
        });
        authed.put(Paths.CHECK_LOGOUT_PHONE_CAPTCHA, r -> {
            checkCode(CANCEL, r.doctor.phone, r.params.get("phoneCaptcha"));
            r.doctor.cancelVerifiedAt = System.currentTimeMillis();
            return null;
        });
        authed.put(Paths.LOGOUT_CONFIRM, r -> {
            Doctor d = r.doctor;
            if (System.currentTimeMillis() - d.cancelVerifiedAt > CODE_LIFETIME_MS) throw new Fail("请先验证手机验证码");
            doctors.remove(d);
            patients.removeIf(p -> p.doctorId.equals(d.id));
            tokens.values().removeIf(x -> x == d);
            return null;
        });
        authed.put(Paths.PATIENT_LIST, r -> {
            String type = r.params.getOrDefault("type", "");
            if (!type.isEmpty() && !"1".equals(type) && !"2".equals(type)) throw new Fail("参数错误: type");
            String kw = lower(r.params.get("keyword"));
            List<Patient> hits = new ArrayList<>();
            for (Patient p : patients) {
                if (!p.doctorId.equals(r.doctor.id)) continue;
                if ("1".equals(type) && !p.buy) continue;
                if (!kw.isEmpty() && !lower(p.name).contains(kw) && !lower(p.phone).contains(kw)
                        && !lower(p.patientNo).contains(kw)) continue;
                hits.add(p);
            }
            hits.sort((a, b) -> b.registerDate.compareTo(a.registerDate));
            Map<String, Object> pg = page(hits, r);
            List<JsonObject> rows = new ArrayList<>();
            for (Object o : (List<?>) pg.get("records")) rows.add(patientJson((Patient) o));
            pg.put("records", rows);
            return pg;
        });
        authed.put(Paths.PHQ_RESOLVE, r -> {
            String id = r.params.get("id");
            for (Patient p : patients) {
                if (!p.doctorId.equals(r.doctor.id)) continue;
                if (p.phqWarnVOList.removeIf(w -> w.id.equals(id))) return true;
            }
            throw new Fail("预警不存在");
        });
        authed.put(Paths.ADD_PATIENT_BASE_INFO, r -> addPatient(r));
        authed.put(Paths.DRUGS_LIST, r -> {
            String diseaseId = r.params.get("diseaseId");
            if (blank(diseaseId)) throw new Fail("缺少疾病");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Disease dis : seed.diseases) {
                if (!dis.id.equals(diseaseId)) continue;
                for (Category c : dis.categories) {
                    List<Map<String, Object>> drugs = new ArrayList<>();
                    for (Drug g : c.drugs) drugs.add(drugJson(c, g));
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("type", c.type);
                    e.put("drugType", c.drugType);
                    e.put("drugsList", drugs);
                    e.put("isSelect", false);
                    e.put("selectNumber", 0);
                    out.add(e);
                }
            }
            return out;
        });
        authed.put(Paths.DRUGS_SEARCH, r -> {
            String diseaseId = r.params.get("diseaseId");
            if (blank(diseaseId)) throw new Fail("缺少疾病");
            String kw = lower(r.params.get("drugName"));
            List<Map<String, Object>> hits = new ArrayList<>();
            for (Disease dis : seed.diseases) {
                if (!dis.id.equals(diseaseId)) continue;
                for (Category c : dis.categories) {
                    for (Drug g : c.drugs) if (lower(g.drugName).contains(kw)) hits.add(drugJson(c, g));
                }
            }
            return page(hits, r);
        });
        authed.put(Paths.PATIENT_DETAILS, r -> {
            String id = r.params.get("patientId");
            for (Patient p : patients) {
                if (!p.doctorId.equals(r.doctor.id) || !p.id.equals(id)) continue;
                Map<String, Object> base = new LinkedHashMap<>();
                base.put("id", p.id);
                base.put("name", p.name);
                base.put("nickName", p.nickName);
                base.put("sex", p.sex);
                base.put("age", p.age);
                base.put("phone", p.phone);
                base.put("patientNo", p.patientNo);
                base.put("identityCard", p.identityCard);
                base.put("avatar", p.avatar);
                base.put("buy", p.buy);
                base.put("isTumour", String.valueOf(p.isTumour));
                base.put("createTime", p.registerDate);
                base.put("useDay", String.valueOf(
                        ChronoUnit.DAYS.between(LocalDate.parse(p.registerDate), LocalDate.now())));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("patientBaseInfoVO", base);
                data.put("statisticData", new ArrayList<>());
                return data;
            }
            throw new Fail("患者不存在");
        });
        authed.put(Paths.OSS_POLICY, r -> {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("dir", "doctor/");
            p.put("expireTime", String.valueOf(System.currentTimeMillis() / 1000 + 1800));
            p.put("OssHost", baseUrl() + "files/oss");
            p.put("bucket", "oss");
            p.put("endpoint", baseUrl());
            p.put("accessKeyId", "local");
            p.put("accessKeySecret", "local");
            p.put("securityToken", r.token);
            return p;
        });
        authed.put(Paths.UPLOAD_IMAGES, r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Part part : r.parts) {
                if (!"files".equals(part.name) || part.filename == null) continue;
                if (part.data.length == 0) throw new Fail("文件为空: " + part.filename);
                String name = (nextId++) + extension(part.filename);
                files.put(name, new StoredFile(part.data, part.contentType));
                String url = baseUrl() + "files/" + name;
                int[] size = imageSize(part.data);
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("originUrl", url);
                f.put("originWidth", size[0]);
                f.put("originHeight", size[1]);
                f.put("thumbnailUrl", url);
                f.put("thumbnailWidth", size[0]);
                f.put("thumbnailHeight", size[1]);
                out.add(f);
            }
            if (out.isEmpty()) throw new Fail("没有上传文件");
            return out;
        });
    }

    private Object submitCertification(Req r) throws Fail {
        Doctor d = r.doctor;
        if (d.status == 1) throw new Fail("资质审核中，请勿重复提交");
        if (d.status == 2) throw new Fail("资质已审核通过");
        JsonObject b = r.json == null ? new JsonObject() : r.json;
        int type = intParam(r, "type", d.type);
        if (type != 1 && type != 2) throw new Fail("身份类型错误");
        String name = r.params.get("doctorName"), idCard = r.params.get("identityCard");
        if (blank(name)) throw new Fail("请输入姓名");
        if (blank(idCard)) throw new Fail("请输入身份证号");
        List<Cert> l1 = certs(b, "doctorCertificateList"), l2 = certs(b, "doctorlicensedList"),
                l3 = certs(b, "doctorTitleCertificateList"), l4 = certs(b, "counselorLicenseList");
        if (type == 1 && (l1.isEmpty() || l2.isEmpty() || l3.isEmpty())) throw new Fail("请上传证书照片");
        String hospitalId = r.params.get("hospitalId"), deptId = r.params.get("deptId");
        if (!blank(hospitalId) && hospital(hospitalId) == null) throw new Fail("医院不存在");
        if (!blank(deptId) && department(deptId) == null) throw new Fail("科室不存在");
        d.type = type;
        d.doctorName = name;
        d.identityCard = idCard;
        d.hospitalId = blank(hospitalId) ? null : hospitalId;
        d.hospitalName = blank(hospitalId) ? null : hospital(hospitalId).hospitalName;
        d.deptId = blank(deptId) ? null : deptId;
        d.deptName = blank(deptId) ? null : department(deptId).name;
        d.professionalName = r.params.get("professionalName");
        d.doctorCertificateList = l1;
        d.doctorlicensedList = l2;
        d.doctorTitleCertificateList = l3;
        d.counselorLicenseList = l4;
        d.status = 1;
        d.rejectReason = null;
        return null;
    }

    private List<Cert> certs(JsonObject body, String key) throws Fail {
        List<Cert> out = new ArrayList<>();
        if (!body.has(key) || !body.get(key).isJsonArray()) return out;
        for (JsonElement e : body.getAsJsonArray(key)) {
            Cert c = gson.fromJson(e, Cert.class);
            if (c == null || blank(c.certificateUrl)) throw new Fail("证书地址为空");
            c.id = nextId++;
            out.add(c);
        }
        return out;
    }

    private Object updateDoctorInfo(Req r) throws Fail {
        Doctor d = r.doctor;
        Map<String, String> params = r.params;
        String newPhone = blank(params.get("phone")) || params.get("phone").trim().equals(d.phone) ? null : params.get("phone").trim();
        if (newPhone != null) {
            if (doctorByPhone(newPhone) != null) throw new Fail("该手机号已被使用");
            checkCode(PHONE, newPhone, params.get("phoneCaptcha"));
        }
        if (!blank(params.get("hospitalId")) && hospital(params.get("hospitalId")) == null) throw new Fail("医院不存在");
        if (!blank(params.get("deptId")) && department(params.get("deptId")) == null) throw new Fail("科室不存在");
        if (!blank(params.get("hospitalId"))) {
            d.hospitalId = params.get("hospitalId");
            d.hospitalName = hospital(d.hospitalId).hospitalName;
        }
        if (!blank(params.get("deptId"))) {
            d.deptId = params.get("deptId");
            d.deptName = department(d.deptId).name;
        }
        if (!blank(params.get("professionalName"))) d.professionalName = params.get("professionalName");
        if (!blank(params.get("professionalId"))) d.professionalId = params.get("professionalId");
        if (!blank(params.get("avatar"))) d.avatar = params.get("avatar");
        String token = r.token;
        if (newPhone != null) {
            d.phone = newPhone;
            if (!blank(params.get("areaCode"))) d.areaCode = params.get("areaCode");
            tokens.values().removeIf(x -> x == d);
            token = issueToken(d);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        return data;
    }

    private Object addPatient(Req r) throws Fail {
        Map<String, String> params = r.params;
        if (blank(params.get("name"))) throw new Fail("请输入患者姓名");
        String phone = phoneParam(r, "phone");
        String sex = params.getOrDefault("sex", "");
        if (!"0".equals(sex) && !"1".equals(sex)) throw new Fail("请选择性别");
        int isTumour = intParam(r, "isTumour", 0);
        if (isTumour != 0 && isTumour != 1) throw new Fail("参数错误: isTumour");
        for (Patient x : patients) {
            if (x.doctorId.equals(r.doctor.id) && phone.equals(x.phone)) throw new Fail("该患者已存在");
        }
        Patient pt = new Patient();
        pt.id = String.valueOf(nextId++);
        pt.doctorId = r.doctor.id;
        pt.name = params.get("name").trim();
        pt.sex = sex;
        pt.age = params.get("age");
        pt.phone = phone;
        pt.isTumour = isTumour;
        pt.status = 1;
        pt.registerDate = LocalDate.now().toString();
        pt.patientNo = "P" + pt.id;
        patients.add(pt);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("patientId", pt.id);
        data.put("pathologicalId", isTumour == 1 ? String.valueOf(nextId++) : null);
        return data;
    }

    private Map<String, Object> doctorInfo(Doctor d) {
        int patientNum = 0, buyNum = 0;
        for (Patient p : patients) {
            if (!p.doctorId.equals(d.id)) continue;
            patientNum++;
            if (p.buy) buyNum++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("hospitalName", d.hospitalName);
        m.put("deptName", d.deptName);
        m.put("doctorName", d.doctorName);
        m.put("avatar", d.avatar);
        m.put("professionalName", d.professionalName);
        m.put("patientNum", String.valueOf(patientNum));
        m.put("buyNum", String.valueOf(buyNum));
        m.put("birthday", null);
        m.put("doctorNo", d.doctorNo);
        m.put("status", d.status);
        m.put("url", qrCodeUrl(d));
        m.put("identityCard", d.identityCard);
        m.put("phone", d.phone);
        m.put("phoneCaptcha", null);
        m.put("areaCode", d.areaCode);
        m.put("rejectReason", d.rejectReason);
        m.put("practiceCertificate", urls(d.doctorlicensedList));
        m.put("qualificationCertificatep", urls(d.doctorCertificateList));
        m.put("titleCertificate", urls(d.doctorTitleCertificateList));
        m.put("counselorLicense", urls(d.counselorLicenseList));
        m.put("isReady", d.isReady);
        m.put("type", d.type);
        m.put("online", d.online);
        return m;
    }

    private Map<String, Object> certificationInfo(Doctor d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatar", d.avatar);
        m.put("deptId", d.deptId);
        m.put("deptName", d.deptName);
        m.put("doctorName", d.doctorName);
        m.put("hospitalId", d.hospitalId);
        m.put("hospitalName", d.hospitalName);
        m.put("id", d.id);
        m.put("identityCard", d.identityCard);
        m.put("professionalId", d.professionalId);
        m.put("professionalName", d.professionalName);
        m.put("rejectReason", d.rejectReason);
        m.put("type", d.type);
        m.put("doctorCertificateList", certJson(d, d.doctorCertificateList));
        m.put("doctorTitleCertificateList", certJson(d, d.doctorTitleCertificateList));
        m.put("doctorlicensedList", certJson(d, d.doctorlicensedList));
        m.put("counselorLicenseList", certJson(d, d.counselorLicenseList));
        return m;
    }

    private List<Map<String, Object>> certJson(Doctor d, List<Cert> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Cert c : list) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", c.id);
            m.put("doctorId", Integer.parseInt(d.id));
            m.put("certificateType", c.certificateType);
            m.put("certificateUrl", c.certificateUrl);
            m.put("enable", true);
            out.add(m);
        }
        return out;
    }

    private Map<String, Object> statistics(Doctor d) {
        Map<String, Integer> byStage = new LinkedHashMap<>();
        int total = 0;
        for (Patient p : patients) {
            if (!p.doctorId.equals(d.id)) continue;
            total++;
            byStage.merge(blank(p.tumorStageName) ? "未分期" : p.tumorStageName, 1, Integer::sum);
        }
        List<Map<String, Object>> circular = new ArrayList<>();
        for (Map.Entry<String, Integer> e : byStage.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", e.getValue());
            m.put("percentage", Math.round(e.getValue() * 100.0 / total) + "%");
            m.put("periods", e.getKey());
            circular.add(m);
        }
        List<Map<String, Object>> line = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 6; i >= 0; i--) {
            String day = today.minusDays(i).toString();
            int num = 0;
            for (Patient p : patients) if (p.doctorId.equals(d.id) && day.equals(p.registerDate)) num++;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("date", day);
            m.put("num", num);
            line.add(m);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("circularStatisticalChartVOS", circular);
        data.put("lineChartStatisticsVOS", line);
        return data;
    }

    private static Map<String, Object> drugJson(Category c, Drug g) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", g.drugId);
        b.put("drugId", g.drugId);
        b.put("drugName", g.drugName);
        b.put("type", c.drugType);
        b.put("cycle", null);
        b.put("startTime", null);
        b.put("isSelect", false);
        b.put("isEnable", false);
        return b;
    }

    private JsonObject patientJson(Patient p) {
        JsonObject o = gson.toJsonTree(p).getAsJsonObject();
        o.remove("doctorId");
        o.remove("doctorPhone");
        o.remove("registerDaysAgo");
        o.addProperty("registerDays", String.valueOf(
                ChronoUnit.DAYS.between(LocalDate.parse(p.registerDate), LocalDate.now())));
        return o;
    }

    // ---- codes and tokens ----

    private void sendCode(String purpose, String phone, String areaCode) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + "|" + phone, new Code(code, System.currentTimeMillis() + CODE_LIFETIME_MS));
        lastCodes.put(phone, code);
        lastAreaCodes.put(phone, areaCode);
        System.out.println("[SMS] to " + (blank(areaCode) ? "" : "+" + areaCode.replace("+", "") + " ")
                + phone + ": " + code + " (" + purpose + ")");
    }

    private void checkCode(String purpose, String phone, String given) throws Fail {
        if (blank(given)) throw new Fail("请输入验证码");
        Code c = codes.get(purpose + "|" + phone);
        if (c == null || c.expiresAt < System.currentTimeMillis()) throw new Fail("验证码已失效，请重新获取");
        if (!c.value.equals(given.trim())) throw new Fail("验证码错误");
        codes.remove(purpose + "|" + phone);
    }

    private String issueToken(Doctor d) {
        String token = randomHex(32);
        tokens.put(token, d);
        return token;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- HTTP plumbing ----

    private interface Route {
        Object handle(Req r) throws Fail;
    }

    private static final class Fail extends Exception {
        Fail(String msg) {
            super(msg);
        }
    }

    private static final class Req {
        final Map<String, String> params = new HashMap<>();
        JsonObject json;
        List<Part> parts = new ArrayList<>();
        String token;
        Doctor doctor;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith(Paths.FILES) && "GET".equals(ex.getRequestMethod())) {
                StoredFile f;
                synchronized (this) {
                    f = files.get(path.substring(Paths.FILES.length()));
                }
                if (f == null) {
                    send(ex, 404, envelope(false, "文件不存在", null));
                } else {
                    ex.getResponseHeaders().set("Content-Type", f.contentType);
                    ex.sendResponseHeaders(200, f.data.length);
                    ex.getResponseBody().write(f.data);
                }
                return;
            }
            // This stub stores the body of any PUT whose path has a second slash, such as
            // /oss/doctor/a.png, and checks no signature, credentials or bucket. The object
            // storage services that the OBS SDK and the OSS clients talk to reject a PUT whose
            // request signature does not match the account's keys. So here the accessKeyId,
            // accessKeySecret and securityToken handed out by the ossToken route never affect
            // whether an upload is accepted.
            if ("PUT".equals(ex.getRequestMethod()) && path.startsWith(Paths.STORAGE_PUT) && path.indexOf('/', 1) > 1) {
                byte[] data = ex.getRequestBody().readAllBytes();
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                synchronized (this) {
                    // the decoded path: the OBS SDK sends the "/" of a key as %2F
                    files.put(ex.getRequestURI().getPath().substring(Paths.STORAGE_PUT.length()),
                            new StoredFile(data, type == null ? "application/octet-stream" : type));
                }
                // The ETag here is the quoted hex of Arrays.hashCode of the body. OSS and OBS give
                // the hex MD5 of the content as the ETag of a simple PUT. So a client that
                // compares the returned ETag with its own MD5 of the uploaded bytes gets a
                // different value from this stub.
                ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(Arrays.hashCode(data)) + "\"");
                ex.sendResponseHeaders(200, -1);
                return;
            }
            Route route = open.get(path);
            boolean needsLogin = route == null;
            if (route == null) route = authed.get(path);
            if (route == null) {
                send(ex, 404, envelope(false, "接口不存在: " + path, null));
                return;
            }
            Req req = parse(ex);
            String json;
            synchronized (this) {
                try {
                    if (needsLogin) {
                        String auth = ex.getRequestHeaders().getFirst("Authorization");
                        if (auth != null && auth.startsWith("Bearer ")) auth = auth.substring(7);
                        if (blank(auth)) throw new Fail("请先登录");
                        req.token = auth.trim();
                        req.doctor = tokens.get(req.token);
                        if (req.doctor == null) throw new Fail("登录已失效，请重新登录");
                    }
                    json = envelope(true, "操作成功", route.handle(req));
                } catch (Fail f) {
                    json = envelope(false, f.getMessage(), null);
                }
            }
            send(ex, 200, json);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, envelope(false, "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private String envelope(boolean success, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", success);
        m.put("msg", msg);
        m.put("data", data);
        return gson.toJson(m);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] b = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
    }

    /** Query string, form body, JSON body (top-level values as text) and multipart parts, merged. */
    private Req parse(HttpExchange ex) throws IOException {
        Req req = new Req();
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (body.length == 0) return req;
        if (type.startsWith("multipart/form-data")) {
            String boundary = ex.getRequestHeaders().getFirst("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            req.parts = parseMultipart(body, boundary);
            for (Part part : req.parts) {
                if (part.filename == null) req.params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                try {
                    req.json = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    return req;
                }
                for (Map.Entry<String, JsonElement> e : req.json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) req.params.put(e.getKey(), e.getValue().getAsString());
                }
            }
        }
        return req;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final class Part {
        String name, filename, contentType = "application/octet-stream";
        byte[] data;
    }

    private static List<Part> parseMultipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) break;
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerEnd + 4);
            if (next < 0) break;
            Part part = new Part();
            for (String h : new String(body, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                String lower = h.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    part.name = headerParam(h, "name");
                    part.filename = headerParam(h, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = h.substring(h.indexOf(':') + 1).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next);
            parts.add(part);
            pos = next + 2;
        }
        return parts;
    }

    private static String headerParam(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String v = piece.substring(key.length() + 1);
                return v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2 ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase(Locale.ROOT);
    }

    private static int intParam(Req r, String name, int def) throws Fail {
        String v = r.params.get(name);
        if (blank(v)) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("参数错误: " + name);
        }
    }

    private static String phoneParam(Req r, String name) throws Fail {
        String v = r.params.get(name);
        if (blank(v) || !v.trim().matches("\\d{5,15}")) throw new Fail("请输入正确的手机号");
        return v.trim();
    }

    private static <T> Map<String, Object> page(List<T> all, Req r) throws Fail {
        int pageNum = intParam(r, "pageNum", 1), pageSize = intParam(r, "pageSize", 20);
        if (pageNum < 1 || pageSize < 1) throw new Fail("分页参数错误");
        int from = (int) Math.min((long) (pageNum - 1) * pageSize, all.size());
        int to = Math.min(from + pageSize, all.size());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("records", new ArrayList<>(all.subList(from, to)));
        m.put("total", all.size());
        m.put("size", pageSize);
        m.put("current", pageNum);
        m.put("pages", (all.size() + pageSize - 1) / pageSize);
        return m;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? number(x[i]) : 0, v = i < y.length ? number(y[i]) : 0;
            if (u != v) return Integer.compare(u, v);
        }
        return 0;
    }

    private static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static List<String> urls(List<Cert> list) {
        List<String> out = new ArrayList<>();
        for (Cert c : list) out.add(c.certificateUrl);
        return out;
    }

    private static String extension(String filename) {
        int dot = filename.lastIndexOf('.');
        String ext = dot < 0 ? "" : filename.substring(dot).toLowerCase(Locale.ROOT);
        return ext.matches("\\.[a-z0-9]{1,5}") ? ext : "";
    }

    private static int[] imageSize(byte[] data) {
        try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(data))) {
            Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
            if (readers.hasNext()) {
                ImageReader reader = readers.next();
                reader.setInput(in);
                return new int[]{reader.getWidth(0), reader.getHeight(0)};
            }
        } catch (IOException | RuntimeException ignored) {
            // not an image the JDK reads: sizes stay 0
        }
        return new int[]{0, 0};
    }

    private Doctor doctorByPhone(String phone) {
        for (Doctor d : doctors) if (d.phone.equals(phone)) return d;
        return null;
    }

    private Hospital hospital(String id) {
        for (Hospital h : seed.hospitals) if (h.id.equals(id)) return h;
        return null;
    }

    private Department department(String id) {
        for (Department d : seed.departments) if (d.id.equals(id)) return d;
        return null;
    }

    // ---- seed ----

    private void loadSeed() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) throw new IllegalStateException("/backend/seed.json is not on the class path");
            seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Doctor d : seed.doctors) {
            d.id = String.valueOf(nextId++);
            if (d.hospitalId != null) d.hospitalName = hospital(d.hospitalId).hospitalName;
            if (d.deptId != null) d.deptName = department(d.deptId).name;
            for (List<Cert> list : List.of(d.doctorCertificateList, d.doctorlicensedList,
                    d.doctorTitleCertificateList, d.counselorLicenseList)) {
                for (Cert c : list) {
                    c.id = nextId++;
                    c.certificateUrl = seedFileUrl(c.certificateUrl);
                }
            }
            doctors.add(d);
            qrCodeUrl(d);
        }
        for (Patient p : seed.patients) {
            p.id = String.valueOf(nextId++);
            p.doctorId = doctorByPhone(p.doctorPhone).id;
            p.registerDate = LocalDate.now().minusDays(p.registerDaysAgo).toString();
            if (p.phqWarnVOList == null) p.phqWarnVOList = new ArrayList<>();
            patients.add(p);
        }
    }

    /** The doctor's QR code (a PNG of the doctor's id, number and name), made with the doctor and served as a file. */
    private String qrCodeUrl(Doctor d) {
        String name = "qrcode/" + d.id + ".png";
        if (!files.containsKey(name)) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("id", d.id);
            content.put("doctorNo", d.doctorNo);
            content.put("doctorName", d.doctorName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                BitMatrix matrix = new QRCodeWriter().encode(gson.toJson(content), BarcodeFormat.QR_CODE, 400, 400,
                        Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
                MatrixToImageWriter.writeToStream(matrix, "png", out);
            } catch (WriterException | IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(name, new StoredFile(out.toByteArray(), "image/png"));
        }
        return baseUrl() + "files/" + name;
    }

    /** A seed file name (not a URL) is served as a plain grey picture, like an uploaded one. */
    private String seedFileUrl(String value) {
        if (value.startsWith("http")) return value;
        if (!files.containsKey(value)) {
            BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(new Color(0xDDDDDD));
            g.fillRect(0, 0, 320, 200);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            files.put(value, new StoredFile(out.toByteArray(), "image/png"));
        }
        return baseUrl() + "files/" + value;
    }

    private static final class Seed {
        List<Hospital> hospitals = new ArrayList<>();
        List<Department> departments = new ArrayList<>();
        List<Disease> diseases = new ArrayList<>();
        AppVersion appVersion;
        JsonObject aboutUs;
        List<Doctor> doctors = new ArrayList<>();
        List<Patient> patients = new ArrayList<>();
    }

    private static final class Hospital {
        String id, hospitalName;
    }

    private static final class Department {
        String id, name;
    }

    private static final class Disease {
        String id, name;
        List<Category> categories = new ArrayList<>();
    }

    private static final class Category {
        String type, drugType;
        List<Drug> drugs = new ArrayList<>();
    }

    private static final class Drug {
        String drugId, drugName;
    }

    private static final class AppVersion {
        int versionType, upgradeType;
        String version, upgradePrompt, packageUrl;
    }

    private static final class Doctor {
        String id, phone, areaCode, doctorName, identityCard, hospitalId, hospitalName, deptId, deptName;
        String professionalId, professionalName, avatar, rejectReason, doctorNo, imToken;
        int status, type;
        boolean isReady, online;
        long cancelVerifiedAt;
        List<Cert> doctorCertificateList = new ArrayList<>(), doctorlicensedList = new ArrayList<>(),
                doctorTitleCertificateList = new ArrayList<>(), counselorLicenseList = new ArrayList<>();
    }

    private static final class Cert {
        int id;
        String certificateType, certificateUrl;
    }

    private static final class Patient {
        String id, doctorId, doctorPhone, name, nickName, sex, age, phone, diseaseName, confirmDate;
        String tumorStageName, registerDate, patientNo, identityCard, avatar;
        int isTumour, status, registerDaysAgo;
        boolean buy;
        List<PhqWarn> phqWarnVOList = new ArrayList<>();
    }

    private static final class PhqWarn {
        String id, phone;
        int day, score;
    }

    private static final class Code {
        final String value;
        final long expiresAt;

        Code(String value, long expiresAt) {
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private static final class StoredFile {
        final byte[] data;
        final String contentType;

        StoredFile(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }
}
