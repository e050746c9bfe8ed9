// Backend stand-in for the tests and the start: the in-memory store (seeded from stubs/server/seed.json) and every index.php/Api endpoint the app calls.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

class Api {
    static final int PAGE = 5;
    static final int ORDER_PAGE = 10;

    /** A multipart file part. */
    static class Part {
        String fileName;
        byte[] data;
    }

    private final JSONObject tables;
    private final JSONObject templates;
    private final File uploads;
    private final Map<String, String> codes = new HashMap<>();
    private final Random rnd = new Random();
    private long lastNumber;
    private int uploadSeq;

    Api(JSONObject seed, File uploads) {
        this.tables = seed.getJSONObject("tables");
        this.templates = seed.getJSONObject("templates");
        this.uploads = uploads;
        for (String name : templates.keySet()) {
            for (JSONObject r : rows(name)) {
                for (Map.Entry<String, Object> e : templates.getJSONObject(name).entrySet()) {
                    if (r.get(e.getKey()) == null) r.put(e.getKey(), e.getValue());
                }
            }
        }
        for (JSONObject o : rows("order")) lastNumber = Math.max(lastNumber, parseLong(o.getString("or_number")));
    }

    JSONArray table(String name) {
        JSONArray a = tables.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            tables.put(name, a);
        }
        return a;
    }

    String code(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    /** Answers one call: a JSONObject envelope, a String HTML page, or null for an unknown name. */
    Object handle(String name, Map<String, String> p, Map<String, Part> files) throws IOException {
        switch (name) {
            case "login": return login(p);
            case "user_info": return userInfo(p);
            case "yzm": return yzm(p);
            case "register": return register(p);
            case "license_pic": return licensePic(p);
            case "forget_pwd": return forgetPwd(p);
            case "upload": return upload(files.get("pic"));
            case "update_user_data": return updateUser(p);
            case "change_pwd": return changePwd(p);
            case "message": return message(p);
            case "message_del": return messageDel(p);
            case "message_info": return messageInfo(p);
            case "feedback": return feedback(p);
            case "informationList": return informationList(p);
            case "informationAdd": return informationAdd(p);
            case "shop_index": return home("shop_index", "shop", "2", placesOf("shop", null));
            case "training_index": return home("training_index", "training", "1", placesOf("training", null));
            case "ticket": return home("ticket", "data", "5", placesOf("ticket", "pw_featured"));
            case "bisai": return home("bisai", "data", "4", placesOf("bisai", "bs_featured"));
            case "kaoji": {
                JSONObject h = home("kaoji", "kaoji", "3", placesOf("kaoji", "kj_featured"));
                return ok("获取成功", "data", h.getJSONObject("res"));
            }
            case "classify_query": return classifyQuery(p);
            case "classify_query2": return ok("获取成功", "list", tree(param(p, "c_type"), last(param(p, "c_pid")).isEmpty() ? "0" : last(param(p, "c_pid"))));
            case "shop_classify_query": return shopClassify(p);
            case "shop_list": return ok("获取成功", "list", shopList(p));
            case "training_list": return ok("获取成功", "training", trainingList(p));
            case "ticket_list": return ok("获取成功", "data", simpleList("ticket", "pw", "pw_classify", p));
            case "bisai_list": return ok("获取成功", "data", simpleList("bisai", "bs", "bs_classify", p));
            case "kaoji_list": return ok("获取成功", "list", simpleList("kaoji", "kj", "kj_classify", p));
            case "shop_show": return shopShow(p);
            case "training_show": return trainingShow(p);
            case "course_show": return courseShow(p);
            case "ticket_show": return ticketShow(p);
            case "bisai_show": return bisaiShow(p);
            case "kaoji_show": return kaojiShow(p);
            case "do_collection": return doCollection(p);
            case "collection": return collection(p);
            case "add_comment": return addComment(p);
            case "search": return search(p);
            case "baoming_add": return baomingAdd(p);
            case "do_pay": return doPay(p);
            case "order": return order(p);
            case "order_info": return orderInfo(p);
            case "business_info": return businessInfo(p);
            case "business_update": return businessUpdate(p);
            case "business_banner": return ok("获取成功", "list", where("banner", "ban_type", param(p, "type"), "module_id", param(p, "module_id")));
            case "business_banner_add": return bannerAdd(p);
            case "business_banner_del": return delete("banner", "id", param(p, "id"), "轮播图不存在");
            case "yueqi_add": return yueqiAdd(p);
            case "yueqi_del": return delete("yueqi", "id", param(p, "id"), "乐器不存在");
            case "course_list": return courseList(p);
            case "course_add": return courseAdd(p);
            case "course_update": return courseUpdate(p);
            case "course_del": return delete("course", "cou_id", param(p, "cou_id"), "课程不存在");
            case "teacher_add": return teacherAdd(p);
            case "teacher_update": return teacherUpdate(p);
            case "teacher_del": return delete("teacher", "t_id", param(p, "t_id"), "教师不存在");
            case "city": return city(p);
            case "loginxy": return page("用户注册协议", "欢迎注册。注册即表示您同意遵守平台的各项规则，如实填写个人信息，妥善保管账号与密码，不发布违法或侵权内容。平台有权对违规账号进行处理。");
            case "loginys": return page("隐私政策", "我们仅在提供服务所必需的范围内收集您的手机号、位置与上传的图片，不会向第三方出售您的个人信息。您可以随时修改或删除您的资料。");
            case "loginzczn": return page("新手注册指南", "第一步：在登录页点击注册，选择身份（用户、商家、个人教师或机构）。第二步：填写手机号，获取并填写短信验证码，设置密码。第三步：商家、教师与机构注册后上传资质图片，审核通过后即可管理店铺或机构。");
            case "download": return page("应用下载", "扫码或点击下方按钮下载安装客户端。");
            default: return null;
        }
    }

    // ---------- accounts ----------

    private JSONObject login(Map<String, String> p) {
        String phone = param(p, "use_phone"), pwd = param(p, "use_password");
        if (phone.isEmpty() || pwd.isEmpty()) return fail("请输入手机号和密码");
        JSONObject u = find("user", "use_phone", phone);
        if (u == null) return fail("用户不存在");
        if (!pwd.equals(u.getString("use_password"))) return fail("密码错误");
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok("登录成功", "info", userOut(u), "is_tongguo", tongguo(u));
    }

    private JSONObject userInfo(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        if (u == null) return fail("用户不存在");
        return ok("获取成功", "info", userOut(u), "is_tongguo", tongguo(u));
    }

    private JSONObject yzm(Map<String, String> p) {
        String phone = param(p, "phone"), type = param(p, "type");
        if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
        boolean known = find("user", "use_phone", phone) != null;
        if ("1".equals(type) && known) return fail("该手机号已注册");
        if ("2".equals(type) && !known) return fail("该手机号未注册");
        String code = String.valueOf(100000 + rnd.nextInt(900000));
        codes.put(phone + "|" + type, code);
        System.out.println("[yzm] " + phone + " type " + type + " code " + code);
        return ok("验证码已发送");
    }

    private JSONObject register(Map<String, String> p) {
        String phone = param(p, "use_phone"), pwd = param(p, "use_password"), type = param(p, "use_type"), code = param(p, "yzm");
        if (phone.isEmpty() || pwd.isEmpty() || code.isEmpty()) return fail("请填写完整信息");
        if (!type.matches("[0-3]")) return fail("请选择注册身份");
        if (find("user", "use_phone", phone) != null) return fail("该手机号已注册");
        if (!code.equals(code(phone, "1"))) return fail("验证码错误");
        codes.remove(phone + "|1");
        JSONObject u = insert("user", "use_phone", phone, "use_password", pwd, "use_type", type,
                "use_username", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        JSONObject res = new JSONObject();
        if ("1".equals(type)) {
            res.put("bus_id", insert("shop", "u_id", u.getString("id"), "shop_phone", phone).getString("shop_id"));
        } else if (!"0".equals(type)) {
            res.put("bus_id", insert("training", "u_id", u.getString("id"), "px_phone", phone, "px_type", "2".equals(type) ? "2" : "1",
                    "px_addtime", String.valueOf(now())).getString("px_id"));
        }
        return env(1, "注册成功", res);
    }

    private JSONObject licensePic(Map<String, String> p) {
        JSONObject b = "1".equals(param(p, "type")) ? find("shop", "shop_id", param(p, "id")) : find("training", "px_id", param(p, "id"));
        if (b == null) return fail("商家不存在");
        if (param(p, "license_pic").replace(",", "").trim().isEmpty()) return fail("请上传资质图片");
        b.put("1".equals(param(p, "type")) ? "shop_license" : "px_license", param(p, "license_pic"));
        return ok("资料已上传，请等待审核");
    }

    private JSONObject forgetPwd(Map<String, String> p) {
        String phone = param(p, "phone"), pwd = param(p, "pwd"), code = param(p, "yzm");
        if (phone.isEmpty() || pwd.isEmpty() || code.isEmpty()) return fail("请填写完整信息");
        JSONObject u = find("user", "use_phone", phone);
        if (u == null) return fail("用户不存在");
        if (!code.equals(code(phone, "2"))) return fail("验证码错误");
        codes.remove(phone + "|2");
        u.put("use_password", pwd);
        return ok("密码重置成功");
    }

    private JSONObject upload(Part part) throws IOException {
        if (part == null || part.data == null || part.data.length == 0) return fail("请选择图片");
        String ext = ".jpg";
        String fn = part.fileName == null ? "" : part.fileName.toLowerCase(Locale.ROOT);
        for (String e : new String[]{".png", ".gif", ".jpeg", ".webp"}) if (fn.endsWith(e)) ext = e;
        String name = "u" + System.currentTimeMillis() + "_" + (++uploadSeq) + ext;
        try (OutputStream o = new FileOutputStream(new File(uploads, name))) {
            o.write(part.data);
        }
        return ok("上传成功", "pic", "Public/Uploads/" + name);
    }

    private JSONObject updateUser(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        if (u == null) return fail("用户不存在");
        if (!p.containsKey("use_username") && !p.containsKey("use_headpic")) return fail("没有要修改的内容");
        if (p.containsKey("use_username")) {
            if (param(p, "use_username").trim().isEmpty()) return fail("昵称不能为空");
            u.put("use_username", param(p, "use_username"));
        }
        if (p.containsKey("use_headpic")) u.put("use_headpic", param(p, "use_headpic"));
        return ok("修改成功");
    }

    private JSONObject changePwd(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        if (u == null) return fail("用户不存在");
        if (!param(p, "pwd").equals(u.getString("use_password"))) return fail("原密码错误");
        if (param(p, "new_pwd").isEmpty()) return fail("请输入新密码");
        if (!param(p, "new_pwd").equals(param(p, "new_pwds"))) return fail("两次输入的密码不一致");
        u.put("use_password", param(p, "new_pwd"));
        return ok("密码修改成功");
    }

    private int tongguo(JSONObject u) {
        if ("0".equals(u.getString("use_type"))) return 1;
        JSONObject b = business(u.getString("id"));
        return b == null ? 0 : (int) parseLong(b.getString("is_tongguo"));
    }

    private JSONObject userOut(JSONObject u) {
        return obj("id", u.getString("id"), "use_headpic", u.getString("use_headpic"), "use_username", u.getString("use_username"),
                "use_phone", u.getString("use_phone"), "use_type", u.getString("use_type"), "is_tongguo", tongguo(u), "token", u.getString("token"));
    }

    // ---------- messages, feedback, customer service ----------

    private JSONObject message(Map<String, String> p) {
        List<JSONObject> l = where("message", "uid", param(p, "uid"));
        Collections.reverse(l);
        return ok("获取成功", "list", l);
    }

    private JSONObject messageDel(Map<String, String> p) {
        JSONObject m = find("message", "mes_id", param(p, "message_id"), "uid", param(p, "uid"));
        if (m == null) return fail("消息不存在");
        table("message").remove(m);
        return ok("删除成功");
    }

    private JSONObject messageInfo(Map<String, String> p) {
        JSONObject m = find("message", "mes_id", param(p, "message_id"), "uid", param(p, "uid"));
        if (m == null) return fail("消息不存在");
        m.put("show_icon", 0);
        return ok("获取成功", "info", m);
    }

    private JSONObject feedback(Map<String, String> p) {
        if (param(p, "fee_content").trim().isEmpty()) return fail("请输入反馈内容");
        insert("feedback", "uid", param(p, "uid"), "fee_content", param(p, "fee_content"), "fee_addtime", now());
        return ok("提交成功，感谢您的反馈");
    }

    private JSONObject informationList(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        JSONArray list = new JSONArray();
        for (JSONObject r : where("information", "uid", param(p, "uid"))) {
            JSONObject c = r.clone();
            c.put("use_headpic", "1".equals(r.getString("inf_type")) && u != null ? u.getString("use_headpic") : "Public/Uploads/kefu.png");
            list.add(c);
        }
        return ok("获取成功", "list", list);
    }

    private JSONObject informationAdd(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        if (u == null) return fail("请先登录");
        if (param(p, "content").trim().isEmpty()) return fail("请输入内容");
        JSONObject r = insert("information", "uid", param(p, "uid"), "pid", param(p, "pid"), "inf_type", "1", "inf_content", param(p, "content"), "inf_addtime", now());
        return ok("发送成功", "id", r.getString("inf_id"), "use_headpic", u.getString("use_headpic"));
    }

    // ---------- homes, categories, lists ----------

    private List<JSONObject> placesOf(String table, String featured) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows(table)) {
            if (r.containsKey("is_tongguo") && !"1".equals(r.getString("is_tongguo"))) continue;
            if (featured != null && !"1".equals(r.getString(featured))) continue;
            l.add(r);
        }
        return l;
    }

    private JSONObject home(String home, String listKey, String cType, List<JSONObject> rows) {
        String pre = rows.isEmpty() ? "" : prefix(rows.get(0));
        return ok("获取成功", "advert", where("advert", "home", home), listKey, listing(rows, new HashMap<String, String>(), pre, 0), "classify", tree(cType, "0"));
    }

    private JSONArray tree(String type, String pid) {
        JSONArray a = new JSONArray();
        for (JSONObject c : where("classify", "c_type", type, "c_pid", pid)) {
            a.add(obj("c_id", c.getString("c_id"), "c_name", c.getString("c_name"), "c_pic", c.getString("c_pic"), "c_pid", pid,
                    "children", tree(type, c.getString("c_id"))));
        }
        return a;
    }

    private JSONObject classifyQuery(Map<String, String> p) {
        String pid = last(param(p, "c_pid"));
        JSONArray a = new JSONArray();
        for (JSONObject c : where("classify", "c_type", param(p, "c_type"), "c_pid", pid.isEmpty() ? "0" : pid)) {
            a.add(obj("c_id", c.getString("c_id"), "c_name", c.getString("c_name"), "c_pic", c.getString("c_pic"), "c_pid", c.getString("c_pid")));
        }
        return ok("获取成功", "list", a);
    }

    private JSONObject shopClassify(Map<String, String> p) {
        JSONObject s = find("shop", "shop_id", param(p, "shop_id"));
        if (s == null) return fail("店铺不存在");
        for (String id : s.getString("shop_classify").split(",")) {
            JSONObject c = find("classify", "c_id", id.trim());
            if (c != null) return ok("获取成功", "type", obj("c_id", c.getString("c_id"), "c_name", c.getString("c_name")));
        }
        return fail("暂无分类");
    }

    private JSONArray shopList(Map<String, String> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : placesOf("shop", null)) {
            if (inType(r.getString("shop_classify"), param(p, "type_id")) && inCity(r, param(p, "city_location_id"))) l.add(r);
        }
        return listing(l, p, "shop", PAGE);
    }

    private JSONArray trainingList(Map<String, String> p) {
        double[] loc = loc(param(p, "location"));
        String pxType = param(p, "px_type"), money = param(p, "cou_money"), km = param(p, "km");
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : placesOf("training", null)) {
            if (!inType(r.getString("type_id"), param(p, "type_id")) || !inCity(r, param(p, "city_location_id"))) continue;
            if ((pxType.equals("1") || pxType.equals("2")) && !pxType.equals(r.getString("px_type"))) continue;
            if ("1".equals(p.get("yikao")) && !"1".equals(r.getString("px_yikao"))) continue;
            if ("1".equals(p.get("tutor")) && !"1".equals(r.getString("px_edu"))) continue;
            List<JSONObject> courses = where("course", "px_id", r.getString("px_id"));
            if (!money.isEmpty() && !anyCourse(courses, money, null)) continue;
            if ("1".equals(p.get("peopleOn")) && !anyCourse(courses, null, "1")) continue;
            if (!km.isEmpty() && !inRange(dist(r, "px", loc), km.replace("-", ","))) continue;
            l.add(r);
        }
        return listing(l, p, "px", PAGE);
    }

    private boolean anyCourse(List<JSONObject> courses, String money, String renshu) {
        for (JSONObject c : courses) {
            if (money != null && inRange(parseDouble(c.getString("cou_money")), money)) return true;
            if (renshu != null && renshu.equals(c.getString("cou_renshu").replaceAll("\\D", ""))) return true;
        }
        return false;
    }

    /** Ranges as the app sends them: "a,b", ">,a", "<a", ">a". */
    private static boolean inRange(double v, String range) {
        if (Double.isNaN(v)) return false;
        String r = range.replace(" ", "");
        if (r.startsWith(">")) return v > parseDouble(r.replaceAll("[>,]", ""));
        if (r.startsWith("<")) return v < parseDouble(r.replaceAll("[<,]", ""));
        String[] a = r.split(",");
        return a.length == 2 && v >= parseDouble(a[0]) && v <= parseDouble(a[1]);
    }

    private JSONArray simpleList(String table, String pre, String typeKey, Map<String, String> p) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject r : rows(table)) if (inType(r.getString(typeKey), param(p, "type_id"))) l.add(r);
        return listing(l, p, pre, PAGE);
    }

    /** Sorts by distance_sort or praise, pages by page when sent (size 0 = no paging), adds km and names. */
    private JSONArray listing(List<JSONObject> rows, Map<String, String> p, final String pre, int size) {
        double[] loc = loc(param(p, "location"));
        final Map<JSONObject, Double> d = new IdentityHashMap<>();
        final Map<JSONObject, Double> score = new IdentityHashMap<>();
        for (JSONObject r : rows) {
            d.put(r, dist(r, pre, loc));
            score.put(r, score(r, pre));
        }
        rows = new ArrayList<>(rows);
        if ("1".equals(p.get("distance_sort"))) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    double x = d.get(a), y = d.get(b);
                    return Double.isNaN(x) ? (Double.isNaN(y) ? 0 : 1) : Double.isNaN(y) ? -1 : Double.compare(x, y);
                }
            });
        } else if ("1".equals(p.get("praise"))) {
            Collections.sort(rows, new Comparator<JSONObject>() {
                public int compare(JSONObject a, JSONObject b) {
                    return Double.compare(score.get(b), score.get(a));
                }
            });
        }
        if (size > 0 && !param(p, "page").isEmpty()) {
            int page = (int) Math.max(1, parseLong(param(p, "page")));
            rows = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
        }
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) out.add(place(r, pre, d.get(r)));
        return out;
    }

    private JSONObject place(JSONObject r, String pre, double d) {
        JSONObject c = r.clone();
        c.put("km", Double.isNaN(d) ? "" : String.format(Locale.ROOT, "%.2fkm", d / 1000));
        if (pre.equals("shop") || pre.equals("px")) {
            c.put("type_names", names("classify", "c_id", "c_name", r.getString(pre.equals("shop") ? "shop_classify" : "type_id")));
            c.put("citys", names("city", "id", "name", r.getString("city_location_id")));
        }
        return c;
    }

    private double score(JSONObject r, String pre) {
        String comType = pre.equals("px") ? "1" : pre.equals("shop") ? "2" : pre.equals("pw") ? "3" : null;
        if (comType != null) {
            double sum = 0;
            int n = 0;
            for (JSONObject c : where("comment", "com_type", comType, "module_id", r.getString(pre + "_id"))) {
                sum += parseDouble(c.getString("com_score"));
                n++;
            }
            if (n > 0) return sum / n;
        }
        return parseDouble(r.getString("praise"));
    }

    private boolean inType(String ids, String typeId) {
        String want = last(typeId);
        if (want.isEmpty()) return true;
        for (String id : ids.split(",")) {
            String c = id.trim();
            for (int i = 0; i < 10 && !c.isEmpty() && !c.equals("0"); i++) {
                if (c.equals(want)) return true;
                JSONObject k = find("classify", "c_id", c);
                if (k == null) break;
                c = k.getString("c_pid");
            }
        }
        return false;
    }

    private static boolean inCity(JSONObject r, String cityId) {
        if (cityId.trim().isEmpty()) return true;
        for (String id : r.getString("city_location_id").split(",")) if (id.trim().equals(cityId.trim())) return true;
        return false;
    }

    // ---------- details, favourites, comments, search ----------

    private JSONObject shopShow(Map<String, String> p) {
        JSONObject s = find("shop", "shop_id", param(p, "shop_id"));
        if (s == null) return fail("店铺不存在");
        String id = s.getString("shop_id");
        return ok("获取成功", "shop", place(s, "shop", dist(s, "shop", loc(param(p, "location")))), "yueqi", where("yueqi", "shop_id", id),
                "comment", comments("2", id), "banner", where("banner", "ban_type", "2", "module_id", id), "cellect", cellect(p, "2", id));
    }

    private JSONObject trainingShow(Map<String, String> p) {
        JSONObject t = find("training", "px_id", param(p, "px_id"));
        if (t == null) return fail("机构不存在");
        String id = t.getString("px_id");
        return ok("获取成功", "training", place(t, "px", dist(t, "px", loc(param(p, "location")))), "course", courses(id),
                "teacher", where("teacher", "px_id", id), "comment", comments("1", id), "banner", where("banner", "ban_type", "1", "module_id", id),
                "cellect", cellect(p, "1", id));
    }

    private JSONObject courseShow(Map<String, String> p) {
        JSONObject c = find("course", "cou_id", param(p, "cou_id"));
        if (c == null) return fail("课程不存在");
        JSONObject t = find("training", "px_id", c.getString("px_id"));
        JSONObject s = find("shop", "shop_id", c.getString("px_id"));
        String phone = t != null ? t.getString("px_phone") : s != null ? s.getString("shop_phone") : "";
        return ok("获取成功", "data", courseOut(c), "phone", phone);
    }

    private JSONObject ticketShow(Map<String, String> p) {
        JSONObject t = find("ticket", "pw_id", param(p, "pw_id"));
        if (t == null) return fail("演出不存在");
        String id = t.getString("pw_id");
        return ok("获取成功", "data", place(t, "pw", dist(t, "pw", loc(param(p, "location")))), "comment", comments("3", id),
                "seat", where("seat", "pw_id", id), "cellect", cellect(p, "3", id));
    }

    private JSONObject bisaiShow(Map<String, String> p) {
        JSONObject b = find("bisai", "bs_id", param(p, "bs_id"));
        if (b == null) return fail("比赛不存在");
        return ok("获取成功", "data", place(b, "bs", dist(b, "bs", loc(param(p, "location")))), "cellect", cellect(p, "4", b.getString("bs_id")));
    }

    private JSONObject kaojiShow(Map<String, String> p) {
        JSONObject k = find("kaoji", "kj_id", param(p, "kj_id"));
        if (k == null) return fail("考级机构不存在");
        return ok("获取成功", "data", place(k, "kj", dist(k, "kj", loc(param(p, "location")))));
    }

    private String cellect(Map<String, String> p, String type, String id) {
        return find("collection", "uid", param(p, "uid"), "type_id", type, "sc_id", id) == null ? "0" : "1";
    }

    /** type_id → table, id, name, address, brief, picture, time, price keys. */
    private static final Map<String, String[]> COLLECT = new HashMap<>();

    static {
        COLLECT.put("1", new String[]{"training", "px_id", "px_name", "px_add", "px_brief", "px_headpic", null, null});
        COLLECT.put("2", new String[]{"shop", "shop_id", "shop_name", "shop_add", "shop_introduce", "shop_headpic", null, null});
        COLLECT.put("3", new String[]{"ticket", "pw_id", "pw_name", "pw_jyname", "pw_brief", "pw_pic", "pw_time", "price"});
        COLLECT.put("4", new String[]{"bisai", "bs_id", "bs_name", "bs_add", "bs_brief", "bs_pic", "bs_endtime", "bs_price"});
    }

    private JSONObject doCollection(Map<String, String> p) {
        String uid = param(p, "uid"), type = param(p, "type_id"), id = param(p, "sc_id");
        if (find("user", "id", uid) == null) return fail("请先登录");
        String[] k = COLLECT.get(type);
        if (k == null || find(k[0], k[1], id) == null) return fail("收藏的内容不存在");
        JSONObject c = find("collection", "uid", uid, "type_id", type, "sc_id", id);
        if (c != null) {
            table("collection").remove(c);
            return ok("取消收藏成功", "cellect", "0");
        }
        insert("collection", "uid", uid, "type_id", type, "sc_id", id, "sc_addtime", now());
        return ok("收藏成功", "cellect", "1");
    }

    private JSONObject collection(Map<String, String> p) {
        String[] k = COLLECT.get(param(p, "type_id"));
        if (k == null) return fail("收藏类型错误");
        List<JSONObject> favs = where("collection", "uid", param(p, "uid"), "type_id", param(p, "type_id"));
        Collections.reverse(favs);
        JSONArray list = new JSONArray();
        for (JSONObject f : favs) {
            JSONObject r = find(k[0], k[1], f.getString("sc_id"));
            if (r == null) continue;
            list.add(obj("sc_id", r.getString(k[1]), "name", r.getString(k[2]), "address", r.getString(k[3]), "jianjie", r.getString(k[4]),
                    "headpic", r.getString(k[5]), "time", k[6] == null ? 0 : parseLong(r.getString(k[6])), "bottom", k[7] == null ? "" : r.getString(k[7])));
        }
        return ok("获取成功", "list", list);
    }

    private JSONArray comments(String type, String id) {
        List<JSONObject> l = where("comment", "com_type", type, "module_id", id);
        Collections.reverse(l);
        JSONArray a = new JSONArray();
        for (JSONObject c : l) a.add(commentOut(c));
        return a;
    }

    private JSONObject commentOut(JSONObject c) {
        JSONObject u = find("user", "id", c.getString("uid"));
        JSONObject o = c.clone();
        o.put("use_username", u == null ? "匿名用户" : u.getString("use_username"));
        o.put("use_headpic", u == null ? "" : u.getString("use_headpic"));
        return o;
    }

    private JSONObject addComment(Map<String, String> p) {
        if (find("user", "id", param(p, "uid")) == null) return fail("请先登录");
        if (param(p, "com_content").trim().isEmpty()) return fail("请输入评价内容");
        String type = param(p, "com_type");
        String[] k = "1".equals(type) ? COLLECT.get("1") : "2".equals(type) ? COLLECT.get("2") : "3".equals(type) ? COLLECT.get("3") : null;
        if (k == null || find(k[0], k[1], param(p, "module_id")) == null) return fail("评价的内容不存在");
        double score = parseDouble(param(p, "com_score"));
        if (Double.isNaN(score) || score < 0 || score > 5) return fail("请选择评分");
        JSONObject c = insert("comment", "com_type", type, "module_id", param(p, "module_id"), "uid", param(p, "uid"), "com_score", score,
                "com_content", param(p, "com_content"), "com_addtime", System.currentTimeMillis());
        return ok("评价成功", "data", commentOut(c));
    }

    private JSONObject search(Map<String, String> p) {
        String kw = param(p, "keywords").trim();
        JSONArray list = new JSONArray();
        if (!kw.isEmpty()) {
            for (JSONObject r : placesOf("shop", null)) {
                if (r.getString("shop_name").contains(kw)) list.add(obj("type", "1", "id", r.getString("shop_id"), "name", r.getString("shop_name"),
                        "address", r.getString("shop_add"), "brief", r.getString("shop_introduce"), "headpic", r.getString("shop_headpic")));
            }
            for (JSONObject r : placesOf("training", null)) {
                if (r.getString("px_name").contains(kw)) list.add(obj("type", "2", "id", r.getString("px_id"), "name", r.getString("px_name"),
                        "address", r.getString("px_add"), "brief", r.getString("px_brief"), "headpic", r.getString("px_headpic")));
            }
        }
        return ok("获取成功", "list", list);
    }

    // ---------- contest sign-up, payment, orders ----------

    private JSONObject baomingAdd(Map<String, String> p) {
        JSONObject b = find("bisai", "bs_id", param(p, "bs_id"));
        if (b == null) return fail("比赛不存在");
        if (find("user", "id", param(p, "us_id")) == null) return fail("请先登录");
        if (param(p, "name").trim().isEmpty() || param(p, "phone").trim().isEmpty()) return fail("请填写完整信息");
        JSONObject r = insert("baoming");
        for (String k : templates.getJSONObject("baoming").keySet()) if (p.containsKey(k) && !k.equals("id")) r.put(k, p.get(k));
        r.put("money", b.getString("bs_price"));
        r.put("bm_addtime", now());
        return ok("报名成功", "bs_id", r.getString("id"), "money", b.getString("bs_price"));
    }

    private JSONObject doPay(Map<String, String> p) {
        JSONObject u = find("user", "id", param(p, "uid"));
        if (u == null) return fail("请先登录");
        String type = param(p, "type"), module = param(p, "module_id"), detailed, num = "1", seatId = "";
        double money;
        if ("1".equals(type)) {
            JSONObject bm = find("baoming", "id", module);
            JSONObject b = bm == null ? null : find("bisai", "bs_id", bm.getString("bs_id"));
            if (b == null) return fail("报名信息不存在");
            money = parseDouble(b.getString("bs_price"));
            detailed = "比赛报名：" + b.getString("bs_name");
        } else if ("2".equals(type)) {
            JSONObject t = find("ticket", "pw_id", module);
            if (t == null) return fail("演出不存在");
            JSONObject seat = find("seat", "seat_id", param(p, "seat_id"), "pw_id", module);
            if (seat == null) return fail("请选择座位");
            long n = parseLong(param(p, "num"));
            if (n < 1) return fail("请选择购买数量");
            num = String.valueOf(n);
            seatId = seat.getString("seat_id");
            money = parseDouble(seat.getString("seat_price")) * n;
            detailed = t.getString("pw_name") + " " + seat.getString("seat_name") + " ×" + n;
        } else {
            return fail("订单类型错误");
        }
        lastNumber = Math.max(now(), lastNumber + 1);
        String number = String.valueOf(lastNumber), amount = String.format(Locale.ROOT, "%.2f", money);
        JSONObject o = insert("order", "module_id", module, "or_type", type, "or_number", number, "or_time", time(now()), "or_detailed", detailed,
                "acc", u.getString("use_phone"), "money", amount, "total_fee", String.valueOf(Math.round(money * 100)), "pay_type", param(p, "pay_type"),
                "codenum", String.valueOf(10000000 + rnd.nextInt(90000000)), "or_state", "0", "us_id", u.getString("id"), "num", num, "seat_id", seatId);
        Object pay = "1".equals(param(p, "pay_type")) ? wxPay(o) : aliPay(o);
        return ok("下单成功", "or_id", o.getString("or_id"), "pay", pay);
    }

    private JSONObject wxPay(JSONObject o) {
        TreeMap<String, Object> m = new TreeMap<>();
        m.put("appid", "wx0123456789abcdef");
        m.put("partnerid", "1900000109");
        // The prepay id is built locally from the order number and order id; in WeChat Pay it is
        // returned by the unified-order request to the payment server, not made by the merchant.
        m.put("prepayid", "wx" + o.getString("or_number") + o.getString("or_id"));
        m.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        m.put("timestamp", String.valueOf(now()));
        m.put("package", "Sign=WXPay");
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
        JSONObject w = new JSONObject(new HashMap<String, Object>(m));
        // The MD5 sign runs over the sorted key=value string plus a fixed key; WeChat Pay computes
        // the sign the same way but with the merchant's own API key, so this sign matches no real
        // merchant account.
        w.put("sign", hex(digest("MD5", b.append("key=standin").toString())).toUpperCase(Locale.ROOT));
        return w;
    }

    private String aliPay(JSONObject o) {
        String biz = obj("out_trade_no", o.getString("or_number"), "total_amount", o.getString("money"), "subject", o.getString("or_detailed"),
                "product_code", "QUICK_MSECURITY_PAY").toJSONString();
        String content = "app_id=2021000000000001&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + time(now()) + "&version=1.0";
        StringBuilder b = new StringBuilder();
        for (String kv : content.split("&")) {
            int i = kv.indexOf('=');
            b.append(kv, 0, i + 1).append(enc(kv.substring(i + 1))).append('&');
        }
        // sign_type says RSA2, which in Alipay means an SHA256withRSA signature made with the
        // merchant's private key; here the sign is only the Base64 of a plain SHA-256 hash of the
        // content, with no key involved.
        return b.append("sign=").append(enc(Base64.getEncoder().encodeToString(digest("SHA-256", content)))).toString();
    }

    private JSONObject order(Map<String, String> p) {
        List<JSONObject> l = where("order", "us_id", param(p, "us_id"), "or_type", param(p, "type"));
        Collections.reverse(l);
        int page = (int) Math.max(1, parseLong(param(p, "page")));
        JSONArray a = new JSONArray();
        for (JSONObject o : l.subList(Math.min(l.size(), (page - 1) * ORDER_PAGE), Math.min(l.size(), page * ORDER_PAGE))) {
            JSONObject c = o.clone();
            c.putAll(orderExtra(o));
            a.add(c);
        }
        return ok("获取成功", "data", a);
    }

    private JSONObject orderInfo(Map<String, String> p) {
        JSONObject o = find("order", "or_id", param(p, "or_id"));
        if (o == null) return fail("订单不存在");
        JSONObject data = orderExtra(o);
        if (!"1".equals(o.getString("or_type"))) {
            data.put("bottom1", time(parseLong(data.getString("bottom1"))).substring(0, 16));
        }
        return ok("获取成功", "info", o, "data", data);
    }

    private JSONObject orderExtra(JSONObject o) {
        if ("1".equals(o.getString("or_type"))) {
            JSONObject bm = find("baoming", "id", o.getString("module_id"));
            JSONObject b = bm == null ? null : find("bisai", "bs_id", bm.getString("bs_id"));
            if (b != null) return obj("title", b.getString("bs_name"), "icon", b.getString("bs_pic"), "bottom1", b.getString("bs_time"), "bottom2", b.getString("bs_add"));
        } else {
            JSONObject t = find("ticket", "pw_id", o.getString("module_id"));
            if (t != null) return obj("title", t.getString("pw_name"), "icon", t.getString("pw_pic"), "bottom1", t.getString("pw_time"), "bottom2", t.getString("pw_jyname"));
        }
        return obj("title", o.getString("or_detailed"), "icon", "", "bottom1", "0", "bottom2", "");
    }

    // ---------- business management ----------

    private JSONObject business(String uid) {
        JSONObject u = find("user", "id", uid);
        if (u == null || "0".equals(u.getString("use_type"))) return null;
        return "1".equals(u.getString("use_type")) ? find("shop", "u_id", uid) : find("training", "u_id", uid);
    }

    private JSONObject businessInfo(Map<String, String> p) {
        JSONObject b = business(param(p, "uid"));
        if (b == null) return fail("您还不是商家");
        return ok("获取成功", "data", place(b, b.containsKey("shop_id") ? "shop" : "px", Double.NaN));
    }

    private static final String[] NOT_EDITABLE = {"shop_id", "px_id", "u_id", "is_tongguo", "praise", "shop_lon", "shop_lat", "px_lon", "px_lat"};

    private JSONObject businessUpdate(Map<String, String> p) {
        boolean shop = "1".equals(param(p, "type"));
        JSONObject b = shop ? find("shop", "shop_id", param(p, "shop_id")) : find("training", "px_id", param(p, "px_id"));
        if (b == null) return fail(shop ? "店铺不存在" : "机构不存在");
        String nameKey = shop ? "shop_name" : "px_name";
        if (p.containsKey(nameKey) && param(p, nameKey).trim().isEmpty()) return fail("名称不能为空");
        List<String> fixed = java.util.Arrays.asList(NOT_EDITABLE);
        for (String k : templates.getJSONObject(shop ? "shop" : "training").keySet()) {
            if (p.containsKey(k) && !fixed.contains(k)) b.put(k, p.get(k));
        }
        return ok("保存成功");
    }

    private JSONObject bannerAdd(Map<String, String> p) {
        if (param(p, "pic").isEmpty()) return fail("请上传图片");
        if (where("banner", "ban_type", param(p, "type"), "module_id", param(p, "module_id")).size() >= 4) return fail("最多只能添加4张轮播图");
        JSONObject r = insert("banner", "ban_type", param(p, "type"), "module_id", param(p, "module_id"), "ban_pic", param(p, "pic"));
        return ok("添加成功", "id", r.getString("id"));
    }

    private JSONObject yueqiAdd(Map<String, String> p) {
        if (find("shop", "shop_id", param(p, "shop_id")) == null) return fail("店铺不存在");
        if (param(p, "yue_name").trim().isEmpty()) return fail("请输入乐器名称");
        if (param(p, "yue_pic").isEmpty()) return fail("请上传乐器图片");
        JSONObject r = insert("yueqi", "shop_id", param(p, "shop_id"), "yue_name", param(p, "yue_name"), "yue_pic", param(p, "yue_pic"));
        return ok("添加成功", "id", r.getString("id"));
    }

    private JSONArray courses(String pxId) {
        List<JSONObject> l = where("course", "px_id", pxId);
        Collections.sort(l, new Comparator<JSONObject>() {
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(parseLong(b.getString("cou_uptime")), parseLong(a.getString("cou_uptime")));
            }
        });
        JSONArray a = new JSONArray();
        for (JSONObject c : l) a.add(courseOut(c));
        return a;
    }

    private JSONObject courseOut(JSONObject c) {
        JSONObject o = c.clone();
        o.put("classify", names("classify", "c_id", "c_name", c.getString("cou_classify")));
        return o;
    }

    private JSONObject courseList(Map<String, String> p) {
        return ok("获取成功", "list", courses(param(p, "px_id")));
    }

    private static final String[] COURSE_KEYS = {"cou_name", "cou_money", "cou_pic", "cou_liangdian", "cou_basics", "cou_text", "cou_crowd", "cou_renshu", "cou_classify"};

    private JSONObject courseAdd(Map<String, String> p) {
        if (param(p, "px_id").isEmpty()) return fail("机构不存在");
        if (param(p, "cou_name").trim().isEmpty() || param(p, "cou_money").trim().isEmpty()) return fail("请填写课程名称和价格");
        JSONObject c = insert("course", "px_id", param(p, "px_id"), "cou_uptime", System.currentTimeMillis());
        for (String k : COURSE_KEYS) if (p.containsKey(k)) c.put(k, p.get(k));
        return ok("添加成功", "id", c.getString("cou_id"));
    }

    private JSONObject courseUpdate(Map<String, String> p) {
        JSONObject c = find("course", "cou_id", param(p, "cou_id"));
        if (c == null) return fail("课程不存在");
        if ("1".equals(param(p, "cou_u"))) {
            c.put("cou_uptime", System.currentTimeMillis());
            return ok("刷新成功");
        }
        if (p.containsKey("cou_name") && param(p, "cou_name").trim().isEmpty()) return fail("请填写课程名称");
        for (String k : COURSE_KEYS) if (p.containsKey(k)) c.put(k, p.get(k));
        return ok("修改成功");
    }

    private static final String[] TEACHER_KEYS = {"t_name", "t_headpic", "t_gratime", "t_graschool", "t_specialty", "t_jianje", "idcard_front", "idcard_reverse", "diploma"};

    private JSONObject teacherAdd(Map<String, String> p) {
        if (find("training", "px_id", param(p, "px_id")) == null) return fail("机构不存在");
        if (param(p, "t_name").trim().isEmpty()) return fail("请输入教师姓名");
        JSONObject t = insert("teacher", "px_id", param(p, "px_id"), "t_addtime", String.valueOf(now()));
        for (String k : TEACHER_KEYS) if (p.containsKey(k)) t.put(k, p.get(k));
        return ok("添加成功", "id", t.getString("t_id"));
    }

    private JSONObject teacherUpdate(Map<String, String> p) {
        JSONObject t = find("teacher", "t_id", param(p, "t_id"));
        if (t == null) return fail("教师不存在");
        if (p.containsKey("t_name") && param(p, "t_name").trim().isEmpty()) return fail("请输入教师姓名");
        for (String k : TEACHER_KEYS) if (p.containsKey(k)) t.put(k, p.get(k));
        if (find("training", "px_id", param(p, "px_id")) != null) t.put("px_id", param(p, "px_id"));
        return ok("修改成功");
    }

    private JSONObject city(Map<String, String> p) {
        String pid = param(p, "pid").isEmpty() ? "0" : param(p, "pid");
        JSONArray a = new JSONArray();
        for (JSONObject c : where("city", "pid", pid)) a.add(obj("id", c.getString("id"), "name", c.getString("name")));
        return ok("获取成功", "list", a);
    }

    private JSONObject delete(String table, String key, String id, String missing) {
        JSONObject r = find(table, key, id);
        if (r == null) return fail(missing);
        table(table).remove(r);
        return ok("删除成功");
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
    }

    // ---------- store helpers ----------

    private List<JSONObject> rows(String name) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : table(name)) l.add((JSONObject) o);
        return l;
    }

    private List<JSONObject> where(String name, String... kv) {
        List<JSONObject> l = new ArrayList<>();
        outer:
        for (JSONObject r : rows(name)) {
            for (int i = 0; i < kv.length; i += 2) if (!kv[i + 1].equals(r.getString(kv[i]))) continue outer;
            l.add(r);
        }
        return l;
    }

    private JSONObject find(String name, String... kv) {
        List<JSONObject> l = where(name, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Adds a row made from the table's template with a new id (the template's first key). */
    private JSONObject insert(String name, Object... kv) {
        JSONObject t = templates.getJSONObject(name);
        JSONObject r = t == null ? new JSONObject(true) : t.clone();
        String idKey = r.isEmpty() ? "id" : r.keySet().iterator().next();
        long max = 0;
        for (JSONObject o : rows(name)) max = Math.max(max, parseLong(o.getString(idKey)));
        r.put(idKey, String.valueOf(max + 1));
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        table(name).add(r);
        return r;
    }

    private String names(String table, String key, String nameKey, String ids) {
        StringBuilder b = new StringBuilder();
        for (String id : (ids == null ? "" : ids).split(",")) {
            JSONObject r = id.trim().isEmpty() ? null : find(table, key, id.trim());
            if (r == null) continue;
            if (b.length() > 0) b.append(',');
            b.append(r.getString(nameKey));
        }
        return b.toString();
    }

    private static String prefix(JSONObject r) {
        for (String pre : new String[]{"shop", "px", "pw", "bs", "kj"}) if (r.containsKey(pre + "_id")) return pre;
        return "";
    }

    private static double[] loc(String s) {
        String[] a = s.split(",");
        if (a.length != 2) return null;
        double lon = parseDouble(a[0]), lat = parseDouble(a[1]);
        return Double.isNaN(lon) || Double.isNaN(lat) ? null : new double[]{lon, lat};
    }

    /** Metres between a row's pre_lon/pre_lat and loc, NaN when either is missing. */
    private static double dist(JSONObject r, String pre, double[] loc) {
        double lon = parseDouble(r.getString(pre + "_lon")), lat = parseDouble(r.getString(pre + "_lat"));
        if (loc == null || Double.isNaN(lon) || Double.isNaN(lat)) return Double.NaN;
        double dLat = Math.toRadians(lat - loc[1]), dLon = Math.toRadians(lon - loc[0]);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(loc[1])) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String last(String ids) {
        String l = "";
        for (String id : ids.split(",")) if (!id.trim().isEmpty()) l = id.trim();
        return l;
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private static long parseLong(String s) {
        double d = parseDouble(s);
        return Double.isNaN(d) ? 0 : (long) d;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String algorithm, String s) {
        try {
            return MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    static JSONObject env(int code, String msg, JSONObject res) {
        return obj("code", code, "msg", msg, "res", res);
    }

    static JSONObject ok(String msg, Object... kv) {
        return env(1, msg, obj(kv));
    }

    static JSONObject fail(String msg) {
        return env(0, msg, new JSONObject());
    }
}
