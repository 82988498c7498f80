/*
 * PayServer: a stand-in for the payment server that the app talks to. The real server cannot be
 * had; this one was written from the app's callers (LoadTask -> SignedHttpClient.post, the
 * PayMessageHandler subclasses that read the answers, ElecImageCodeIntentService, the update
 * flow, the WAP bank pages) and keeps all of its state in memory. It copies no real service.
 *
 *   java stubs/PayServer.java [port] [pid-file]      (JDK 17, no dependencies; 127.0.0.1 only)
 *
 * It prints "PayServer pid=<pid> port=<port>" and, given a pid file, writes its pid there, so a
 * script can stop it by its own process id (kill $(cat <pid-file>)).
 *
 * What it serves:
 *   POST /CCLIMCA2/<code>.dor, /CCLIMCA4/<code>.dor   the app's signed requests (see below)
 *   GET  /secure_imagecode.jsp, /imagecode.jsp        picture code (PNG) with a JSESSIONID cookie
 *   GET  /ccaweb/jiaofei_2.xml                        the life-charge config read by XmlConfigParser
 *   GET  /download/payclient.apk                      the file the version check names (NEWVERURL)
 *   POST /ipos/update?version=v                       "NEWVERURL=<url>" when the iPOS part is older
 *   GET  /download/ipos.apk                           that file
 *   GET  /ipos/order?ordno=n                          the iPOS host's view of an order (stubs/java/
 *                                                     com/brinofen/ipos2): ORDNO=&TXNAMT=&ORDSTS=&PAYEE=
 *                                                     &STLBAL= (the owner's balance)
 *   GET  /wap/..., POST /wap/...                      WAP/WML bank pages (/wap/bank.wml, as WMLC
 *                                                     /wap/bank.wmlc), SSO pages, /wap/zsyyt
 *                                                     and the shop: /wap/shop/order makes an order whose pay link
 *                                                     (sessionId=<ordno>) starts the iPOS cashier; /wap/shop/result
 *   test hooks: GET /test/sms?mblno=M (last SMS code), GET /test/piccode?jsessionid=J (picture
 *   code; without J the latest), POST /test/user?mblno=&loginpsw=&paypsw=&balance=&name=&red=&relflg=
 *   &bon=&bonsts=&initial=1&ques=&ans=&secmbl= (registers a user; red: a red packet; relflg 00 not
 *   real-name, 01 real-name; bon: an electronic voucher of that amount, in state bonsts, A unless given;
 *   initial=1: both passwords still initial ones, to be changed at login; ques/ans/secmbl: pay-password
 *   security question and phone), POST /test/version?latest=V[&file=F] (the app version the version
 *   check offers and the file under /download/ it names), GET /test/feedback?mblno=M (the last
 *   feedback M sent), POST /test/expire?mblno=M (the user's sessions end, as a timeout ends them),
 *   POST /test/gather?payee=P&payer=M&amount=A (P asks M to pay A, as 2201411 leaves it when M can't
 *   pay at once), POST /test/transfer?from=&to=&amount=&psw= (a transfer as the cashier makes it;
 *   with psw it waits for the payee to collect it).
 *
 * Requests: the body is PayUtil.toXml output written by PayUtil.encodeUtf (modified UTF-8 without
 * its length prefix). SIGNATURE is Base64(HMAC-SHA1(key, HEAD element + BODY element with
 * whitespace removed)) where the key is the bytes of the app's server address; this server
 * accepts "http://127.0.0.1:<port>", "http://localhost:<port>" and "http://<Host header>".
 * Answers: <ROOT><HEAD><RSPCD>..</RSPCD></HEAD><BODY>..</BODY></ROOT> in modified UTF-8 (what
 * PayUtil.bytesToUtf reads; it must stay under 64 KB), success RSPCD 00000000; a refusal carries
 * BODY/ERRORINFO (the handlers show it; "重新登录" in it starts the re-login flow) and RSPCD
 * CLI99990 asks for the picture code (after three wrong passwords from one device).
 *
 * FIELDS below lists, per request code, the BODY fields its handlers read. A value comes from
 * what the request changed (ctx), the logged-in user, the request itself, or a default by the
 * field's name (see value()). A field a handler reads that a line lacks: add it to that line.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class PayServer {

    // ------------------------------------------------------------------------------------------
    // Fields each request code answers with (besides ERRORINFO). @NAME expands a group below.
    // "REC/X" is field X of each REC element; CNLREC, VCHREC, ORDER, PRO, RECCITY likewise.
    // ------------------------------------------------------------------------------------------
    static final String GROUPS = """
        BAL     AVLTOTBAL DRWTOTBAL UDRWTOTBAL AVLREDBAL AVLVCHBAL AVLCVHBAL STLBAL DRWFRZBAL SUBACTBAL
        VER     EXISTNEW NEWVERID NEWVERURL PROMPT PKVALUE LIFEVER WAPLIFEURL HUACAIURL WAPBUY GAMECHARGE
        LOGIN   SESSIONID MBLNO USRCNM RELFLG ISBIND BARPAY KTOPNFLG MLYAMT SYSMLYAMT PROVCD YYBANK YYBINDFLG
                SSOURLA DISRATSLF ACSTS USERNPFLG LOGPSWDSTS PAYPSWDSTS INITPSWHINT PKVALUE @BAL
        PAGE    PAGNO PAGCNT TOTRECNUM RECNUM
        TX      REC/ORDNO REC/ORDDT REC/ORDTM REC/CREDT REC/TXNAMT REC/ORDAMT REC/ORDSTS REC/ORDSTSNM
                REC/TXNSTS REC/TXNSTSNM REC/PAYSTSNM REC/BUSTYPE REC/BUSTYPNM REC/MBLNO REC/OPPMBLNO
                REC/TRCVNM REC/TRNNM REC/PRDCNM REC/PAYDT REC/CONTINUE REC/ORDERID REC/LOTTERYNAME
                REC/ISSUENUM REC/TRADEMONEY
        DETAIL  ORDNO ORDDT ORDTM CREDT CRETM CREATTIME TXNAMT ORDAMT PAYAMT ORDSTS ORDSTSNM TXNSTSNM
                PAYSTSNM MBLNO OPPMBLNO TRNMBLNO TRNDT TRNTM RCVDT RCVTM ORDEXPDT ORDEXPTM PRDCNM
                PPDTYPNM RMK ACTCNM BNKNM CRDNOLAST FEEAMT BUSCNL BUSCNLNM PAYCNL RCVCNL PAYTYP PEUSRID
                TRCTYP PSWCNT TCUSID TMERNM MERORDNO ORDERID ORDERDATE ORDERTIME ORDERRESULT ORDERTYPE
                PRONAME FACEVALUE NUMBER COUNT USERACCOUNT TOTALAMOUNT BUYMONEY TOTALMONEY CPSTATUS
                HASBUYISSNUM TOTALISSNUM WINSTOP STOPTYPE TIMESBY PIRZENUMBER PRIZEINFO
        ORDER   ORDNO CREDT ORDDT ORDTM TXNAMT ORDAMT PAYAMT ORDSTS ORDSTSNM PEORDNO PEORDDT PRDCNM MERNM
                MERORDNO BUSTYP ORDCAPTYP PAYTYP EXPDT EXPTM ORDEXPDT ORDEXPTM DRWBAL BONCNTLMT
                USEBEGAMT USEENDAMT USEORDRAT REC/REDPACKNO REC/REDPACKNM REC/REDAMT REC/REDEXPDT
                VCHREC/VCHNO VCHREC/VCHNM VCHREC/VCHAMT VCHREC/VCHEXPDT
        CARD    OPNFLG QPNAMEFLG RECNUM REC/BNKAGRCD REC/BNKNM REC/BNKNO REC/CRDNO REC/CRDTYPE REC/DFTCRD
                REC/SMSTYP REC/BINDFLAG REC/BINDTYPE REC/SIGNDT REC/SIGNFLG REC/SIGNCVV REC/SIGNEXPDT
                REC/SUPCRDTYP REC/PAYLMTSTR REC/CNLSTS CNLREC/CNLZH CNLREC/POSITION
        PAYWAY  ISBIND PAYWAY SYSNPFLG SYSNPLMT USERNPBAL USERNPFLG @CARD @BAL
        BANKS   RECNUM REC/BNKNO REC/BANKNAME REC/BNKNM REC/DCFLG REC/NUM YYBANK YYBINDFLG
        CONTACT RECNUM TOTRECNUM PAGENO PAGECNT REC/COLMBLNO REC/COLNM REC/SMSFLG
        ADDR    RECNUM REC/ADDRNO REC/USRNO REC/CUSNM REC/PCDNO REC/PROVNM REC/CITYNM REC/DTCNM
                REC/DTLADDR REC/ZIPCODE REC/MBLTEL REC/FIXTEL REC/ADDRFLG
        CHECK   FAILNUM RECNUM REC/VMBLNO REC/OPPMBLNO REC/FLAG REC/ERRINF REC/OPPNM
        BON     REC/BONID REC/BONNM REC/BONAMT REC/BONRAT REC/BONSTS REC/CURACBAL REC/EXPDT REC/MERCCNM
        BILL    CONTID TCUSID TMERID USERNAME OWEAMTSUM PAYTYPE PREPAIDFLAG PREPAYBAL DEPOSITACCOUNT
                REC/CONTENT_ID REC/REDPACKNO
        """;

    static final String FIELDS = """
        101000  PKVALUE
        2100000 @VER
        2100001 EXISTNEW NEWVERID NEWVERURL PROMPT
        2101000 PKVALUE
        2102010 PICCODE
        2102011 PICCODE
        2201100 @LOGIN
        2201110 SMSJRNNO CUSNM IDNO IDTYP ISBIND SYSNPLMT USERNPFLG USERNPLMT @CARD
        2201111 MBLNO
        2201123 IDCARD IDNO USRCNM RELFLG QUICKPK
        2201124 CUSNM IDNO IDTYP USRCNM RELFLG
        2201125 CUSNM IDNO IDTYP USRCNM RELFLG
        2201130 REC_NUM @PAGE REC/BUSTYPE REC/MBLNO REC/OPPMBLNO REC/ORDAMT REC/ORDDT REC/ORDTM
                REC/ORDNO REC/ORDSTS REC/PRDCNM REC/AD
        2201135 RECNUM REC/AD REC/ID
        2201140 FEEDBACK
        2201142 DEVICEID
        2201144 ORDNO @PAYWAY
        2201146 USERNPFLG USERNPLMT SYSNPLMT
        2201148 ISBIND SYSNPFLG SYSNPLMT USERNPFLG USERNPLMT
        2201180 SSOURL
        2201185 BARCODE VALITIME
        2201190 @LOGIN
        2201191 @LOGIN
        2201192 @LOGIN @ORDER
        2201193 @PAYWAY
        2201195 PUSHUSERID
        2201200 ISBIND BARPAY BARCODE USRMLYAMT @CARD
        2201202 BARCODE OUTDT RESTAMT SYSMLYAMT USRMLYAMT ISBIND
        2201204 USRMLYAMT SYSMLYAMT
        2201330 IDCARD @CARD
        2201332 SMSJRNNO BNKAGRCD
        2201334 IDNO RELFLG USRCNM BNKNM CRDTYPE QUICKPK IDCARD
        2201335 BNKAGRCD QUICKPK IDCARD
        2201337 BNKAGRCD CNLSTS
        2201340 ORDNO ACTAMT IDCARD @BAL
        2201342 BNKAGRCD
        2201344 BNKAGRCD CNLSTS
        2201360 ORDNO PWID
        2201362 @BANKS
        2201370 @PAGE @TX
        2201371 @DETAIL
        2201400 ORDNO TXNAMT PWID @BAL
        2201401 ORDNO TXNAMT PWID @BAL
        2201411 ORDNO ISPAID @BAL
        2201420 @PAGE @TX
        2201430 @DETAIL @ORDER
        2201412 ORDNO ISPAID @BAL
        2201432 ORDNO ISPAID OPPMBLNO ORDEXPDT ORDSTS ORDSTSNM RCVDT RMK TRNDT TXNAMT
        2201434 ORDNO ISPAID @BAL
        2201435 @CHECK
        2201440 ORDNO ORDSTS ORDSTSNM
        2201442 ORDNO ORDSTS ORDSTSNM
        2201444 ORDNO ORDSTS ORDSTSNM
        2201446 ORDNO ORDSTS ORDSTSNM
        2201450 @CONTACT
        2201452 COLMBLNO COLNM
        2201454 COLMBLNO COLNM
        2201456 COLMBLNO COLNM
        2201460 @CHECK
        2201500 @BILL
        2201501 TXNAMT PAYAMT USRIND
        2201510 ORDNO TXNAMT @BAL
        2201512 ORDNO ORDAMT TXNAMT PEORDNO PEORDDT CREDT PWID @BANKS
        2201514 ORDNO ORDAMT PEORDNO PEORDDT PWID
        2201516 ORDNO PEORDNO ISPAID BARCODE OUTDT RESTAMT SYSMLYAMT
        2201520 @PAGE @TX
        2201530 @DETAIL
        2201540 @ORDER USRIND
        2201550 ORDNO ORDDT PEORDNO PAYWAY PWID @BAL
        2201555 ORDNO PEORDNO ISPAID BARCODE OUTDT RESTAMT SYSMLYAMT @BAL @BANKS
        2201630 DEFAREAPRO DEFAREACITY DEFPRONAME DEFCITYNAME RECCITYNUM RECCITY/AREAPRO RECCITY/AREACITY
                RECCITY/PRONAME RECCITY/CITYNAME RECNUM REC/TMERID REC/TMERNAME REC/RECUINUM
        2201632 RECNUM REC/TMERID REC/TMERNAME REC/RECUINUM
        2201640 @BILL
        2201660 @ORDER
        2201680 @PAGE @TX
        2201690 @DETAIL HLOGNO CCPTYP TXNDT HTXNSTS BEGDAT ENDDAT CONTNO TCUSNM TMERID
        2201700 ORDNO ORDDT PEORDNO PAYWAY PWID @BAL
        2201800 RECNUM REC/ACTCNM REC/BNKNO REC/BNKNM REC/CAPCRDNO REC/OPNBNKCNM
        2201810 ORDNO TXNAMT @BAL
        2201850 @PAGE @TX
        2201860 @DETAIL BNKNO LBNKNO LBNKNM CRDNOLA
        2202010 PSWTYP
        2202012 GAMENAME PRO/FACEVALUE PRO/UNITPRICE
        2202016 ORDNO CREDT TXNAMT
        2202020 MLYAMT
        2202022 RECORDTOTAL ORDER/ORDERID ORDER/ORDERDATE ORDER/ORDERTIME ORDER/ORDERRESULT ORDER/PRONAME
                ORDER/TOTALAMOUNT
        2202026 @DETAIL
        2202030 QUES1 SECMBL SETFLG
        2202035 QUES1 SECMBL SETFLG
        2202040 MDFTYP
        2202045 MBLNO
        2202100 @ADDR
        2202105 RECNUM REC/PCDNO REC/PCDNM REC/PCDRECNUM
        2202110 @ADDR
        2202115 @ADDR
        2202310 USRCNM IDNO IDCARD RELFLG AUTHDT
        2202330 @BAL
        2202331 CITYNM PROVNM MBLFLG
        2202340 @PAGE @TX
        2202350 @DETAIL @ORDER
        2202360 @PAGE REC/JRNNO REC/JRNSEQ REC/SYSDT REC/ORDNO REC/ORDTYP REC/TXTYPNM REC/CAPTYP REC/CRAMT
                REC/DRAMT REC/OLDTXDT REC/OLDTXTM REC/RMK
        2202410 @PAGE CURRENTPAGE REC/BONID REC/BONNM REC/BONAMT REC/BONSTS REC/EXPDT REC/MERCCNM REC/PAYDT
        2202510 RECNUM REC/MERCID REC/MERCCNM
        2202520 @PAGE CTRLRULE @BON REC/RATAMT REC/CURBUYAMT REC/BONBUYLMT REC/MONBUYLMT REC/ISSIDNM
                REC/MERCLST REC/TRANSMBLNO REC/TRANSSTS
        2202530 BONID BONNM BONAMT BONSTS CURACBAL EFFDAY EXPDT RESTSPLITCNT SPLITFLG RECNUM REC/MERCCNM
        2202540 RECNUM REC/MERCCNM
        2202550 ORDNO BONID @BAL
        2202560 @PAGE CURRENTPAGE GIFTRULE MAXGIFTCNT TRANSRULE TRANSBONRAT TRANSDAY TRANSTYP @BON
                REC/CUR_GIFT_CNT
        2202570 BONID RCVMBLNO
        2202580 TRANSBONRAT TRANSDAY TRANSTYP
        2202590 BONID RECNUM REC/BONID REC/CURACBAL
        2202610 @PAGE REC/ORDERID REC/LOTTERYNAME REC/ISSUENUM REC/TRADEMONEY REC/PRIZEMONEY
                REC/CREATEDATE REC/IOTTERYID REC/ORDERTYPE
        2202620 @DETAIL
        """;

    /** Codes answered without a session (before login, registration, password reset, no-login pay). */
    static final Set<String> PUBLIC = new HashSet<>(Arrays.asList(("101000 2100000 2100001 2101000 "
            + "2102010 2102011 2201100 2201110 2201111 2201190 2201191 2201192 2201202 2201362 2201501 "
            + "2201512 2201514 2201516 2201555 2201630 2201632 2201640 2202030 2202040 2202045 2202331").split(" ")));

    static final String OK = "00000000", REFUSED = "CLI00001", BAD_SIGN = "CLI00002", PICTURE = "CLI99990";
    static final String[][] BANKS = { { "ICBC", "中国工商银行" }, { "ABC", "中国农业银行" }, { "BOC", "中国银行" },
            { "CCB", "中国建设银行" }, { "CMB", "招商银行" }, { "BCOM", "交通银行" } };
    /** The operator's own number range (first three digits): the phone top-up (2202331 MBLFLG) serves it. */
    static final Set<String> MOBILE_RANGE = Set.of("134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157",
            "158", "159", "178", "182", "183", "184", "187", "188", "198");
    static final String[][] MERCHANTS = { { "M001", "便民超市" }, { "M002", "城市书店" }, { "M003", "快捷餐饮" } };
    static final String LIFE_VERSION = "3", IPOS_VERSION = "2.0";
    /** Region codes for delivery addresses: province, its cities, each city's districts. */
    static final String[][] REGIONS = { { "110000", "北京市" }, { "110100", "北京市" }, { "110101", "东城区" },
            { "110102", "西城区" }, { "310000", "上海市" }, { "310100", "上海市" }, { "310101", "黄浦区" },
            { "310104", "徐汇区" } };

    static final Map<String, List<String>> fields = new HashMap<>();
    /** Fields left out unless something sets them (a made-up address or ID would mislead). */
    static final Set<String> ONLY_WHEN_SET = Set.of("PWID", "IDNO", "IDCARD", "AUTHDT", "SMSJRNNO");

    // ------------------------------------------------------------------------------------------
    // State
    // ------------------------------------------------------------------------------------------
    static final class User {
        String mbl, loginPwd, payPin, name, idNo = "", relFlg = "00", authDt = "";
        BigDecimal bal = money("0");
        String isBind = "0", barPay = "0", npFlg = "0", npLmt = "0", mlyAmt = "5000.00", usrMlyAmt = "200.00";
        String loginSts = "0", paySts = "0"; // "2": the password is still the initial one
        String ques = "", ans = "", secMbl = "", transTyp = "0", transDay = "0", transRat = "0";
        final List<Map<String, Object>> cards = new ArrayList<>(), payees = new ArrayList<>(),
                addresses = new ArrayList<>(), bons = new ArrayList<>(), reds = new ArrayList<>(),
                journal = new ArrayList<>(), wdCards = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    static int port;
    static String base;
    static volatile String latestVersion = System.getProperty("pay.latest", "1.0");
    /** The file under /download/ that the version check names (NEWVERURL). */
    static volatile String updateFile = "payclient.apk";
    static KeyPair keys;
    static String pkValue;
    static final SecureRandom random = new SecureRandom();
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, User> sessions = new HashMap<>();
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, String> picCodes = new LinkedHashMap<>();
    static String lastPicSession;
    static final Map<String, Integer> failures = new HashMap<>();
    static final Set<String> pictureNeeded = new HashSet<>();
    static final List<Map<String, Object>> orders = new ArrayList<>();
    static final Map<String, Map<String, Object>> bills = new HashMap<>();
    static final Map<String, User> barcodes = new HashMap<>();
    static long seq = 100000;

    static final class Refuse extends RuntimeException {
        final String code;
        Refuse(String code, String message) { super(message); this.code = code; }
        Refuse(String message) { this(REFUSED, message); }
    }

    // ------------------------------------------------------------------------------------------
    // Start and routing
    // ------------------------------------------------------------------------------------------
    public static void main(String[] args) throws Exception {
        port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
        base = "http://127.0.0.1:" + port;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024, random);
        String header = "30819F300D06092A864886F70D010101050003818D00";
        do {
            keys = generator.generateKeyPair();
            pkValue = hex(keys.getPublic().getEncoded());
        } while (!pkValue.startsWith(header));
        pkValue = pkValue.substring(header.length());
        for (String line : expand(FIELDS)) {
            String[] words = line.trim().split("\\s+");
            List<String> list = new ArrayList<>();
            for (int i = 1; i < words.length; i++) addGroup(list, words[i]);
            fields.put(words[0], list);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        server.createContext("/", PayServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        long pid = ProcessHandle.current().pid();
        if (args.length > 1) Files.write(Paths.get(args[1]), (pid + "\n").getBytes(StandardCharsets.US_ASCII));
        System.out.println("PayServer pid=" + pid + " port=" + port);
    }

    /** Joins the continuation lines (indented) of a table to the line above. */
    static List<String> expand(String table) {
        List<String> lines = new ArrayList<>();
        for (String line : table.split("\n")) {
            if (line.isBlank()) continue;
            if (Character.isWhitespace(line.charAt(0)) && !lines.isEmpty()) {
                lines.set(lines.size() - 1, lines.get(lines.size() - 1) + " " + line.trim());
            } else {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    static void addGroup(List<String> list, String word) {
        if (!word.startsWith("@")) {
            if (!list.contains(word)) list.add(word);
            return;
        }
        for (String line : expand(GROUPS)) {
            String[] words = line.split("\\s+");
            if (words[0].equals(word.substring(1))) {
                for (int i = 1; i < words.length; i++) addGroup(list, words[i]);
                return;
            }
        }
        throw new IllegalStateException("no group " + word);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.matches("/CCLIMCA\\d/\\w+\\.dor")) {
                String code = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
                byte[] answer;
                synchronized (PayServer.class) {
                    answer = transaction(code, body, ex.getRequestHeaders().getFirst("Host"),
                            cookie(ex, "JSESSIONID"));
                }
                send(ex, 200, "text/xml; charset=UTF-8", answer);
            } else if (path.equals("/secure_imagecode.jsp") || path.equals("/imagecode.jsp")) {
                pictureCode(ex);
            } else if (path.equals("/ccaweb/jiaofei_2.xml")) {
                send(ex, 200, "text/xml; charset=UTF-8", lifeConfig().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/download/payclient.apk") || path.equals("/download/ipos.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", emptyZip());
            } else if (path.equals("/ipos/update")) {
                String version = query.getOrDefault("version", form(new String(body, StandardCharsets.UTF_8))
                        .getOrDefault("VERSION", "0"));
                String text = compareVersions(version, IPOS_VERSION) < 0 ? "NEWVERURL=" + base + "/download/ipos.apk"
                        : "NOUPDATE";
                send(ex, 200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ipos/order")) {
                String text;
                synchronized (PayServer.class) {
                    Map<String, Object> o = find(null, query.getOrDefault("ordno", ""));
                    User payer = users.get(String.valueOf(o.get("OWNER")));
                    text = "ORDNO=" + o.get("ORDNO") + "&TXNAMT=" + o.get("TXNAMT") + "&ORDSTS=" + o.get("ORDSTS") + "&PAYEE="
                            + o.get("PAYEE") + "&STLBAL=" + (payer == null ? "0.00" : payer.bal.toPlainString());
                }
                send(ex, 200, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/wap")) {
                Map<String, String> params = new HashMap<>(query);
                params.putAll(form(new String(body, StandardCharsets.UTF_8)));
                synchronized (PayServer.class) {
                    wap(ex, path, params);
                }
            } else if (path.startsWith("/test/")) {
                synchronized (PayServer.class) {
                    testHook(ex, path, query);
                }
            } else {
                send(ex, 404, "text/plain", "not here".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // One request: decode, check signature, session and codes, act, answer
    // ------------------------------------------------------------------------------------------
    static final class Req {
        String xml;
        final Map<String, String> head = new HashMap<>(), body = new HashMap<>();
        final List<Map<String, String>> recs = new ArrayList<>();
        String signature = "";

        String b(String name) {
            String v = body.get(name);
            return v == null ? "" : v.trim();
        }

        String h(String name) {
            String v = head.get(name);
            return v == null ? "" : v.trim();
        }
    }

    static final class Ans {
        final Map<String, String> vals = new LinkedHashMap<>();
        final Map<String, List<Map<String, Object>>> lists = new LinkedHashMap<>();
        Map<String, Object> ctx = new HashMap<>();

        void put(String name, Object value) { vals.put(name, String.valueOf(value)); }
    }

    static byte[] transaction(String pathCode, byte[] bytes, String host, String jsessionid) {
        Req r = parseRequest(fromModifiedUtf8(bytes));
        String code = r.h("TXNCD").isEmpty() ? pathCode : r.h("TXNCD");
        Ans a = new Ans();
        String device = !r.h("DEVICEID").isEmpty() ? r.h("DEVICEID") : !r.h("IMEI").isEmpty() ? r.h("IMEI") : "-";
        try {
            if (!signatureOk(r, host)) throw new Refuse(BAD_SIGN, "报文签名校验失败");
            if (pictureNeeded.contains(device) && !code.equals("2102010") && !code.equals("2102011")) {
                throw new Refuse(PICTURE, "请输入图片验证码");
            }
            User u = sessions.get(r.h("SESSIONID"));
            if (u == null && !PUBLIC.contains(code)) throw new Refuse("会话已超时，请重新登录");
            if (u == null && !r.b("MBLNO").isEmpty()) u = users.get(r.b("MBLNO"));
            if (!fields.containsKey(code)) throw new Refuse("暂不支持该交易(" + code + ")");
            checkSmsCode(r, u);
            checkPayPassword(code, r, u, device);
            u = act(code, r, u, a, device, jsessionid);
            failures.remove(device);
            return answer(code, OK, r, u, a, null);
        } catch (Refuse e) {
            System.out.println(code + " refused: " + e.getMessage());
            return answer(code, e.code, r, null, null, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            return answer(code, REFUSED, r, null, null, "系统繁忙，请稍后再试");
        }
    }

    static void checkSmsCode(Req r, User u) {
        for (String name : new String[] { "MSGPSW", "DYNSMS", "MBLCHKNO" }) {
            String given = r.b(name);
            if (given.isEmpty()) continue;
            // a pay-password reset by the security question or phone checks those instead (2202040)
            if (name.equals("MBLCHKNO") && (r.b("MDFTYP").equals("1") || r.b("MDFTYP").equals("2"))) continue;
            boolean ok = false;
            for (String mbl : new String[] { r.b("MBLNO"), u == null ? "" : u.mbl, r.b("BACKMBLNO"), r.b("SECMBL") }) {
                ok |= given.equals(smsCodes.get(mbl));
            }
            if (!ok) throw new Refuse("短信验证码错误，请重新输入");
        }
    }

    static void checkPayPassword(String code, Req r, User u, String device) {
        String psw = !r.b("PAYPSW").isEmpty() ? r.b("PAYPSW") : r.b("PAYPSWD");
        if (code.equals("2201100") || r.b("PAYKEY").isEmpty() || psw.isEmpty()) return;
        // a bound phone opens counter pay without it: TopSpeedPasswordActivity sends an empty one
        if (code.equals("2201200") && u != null && "1".equals(u.isBind)) return;
        if (users.containsKey(r.b("PMBLNO"))) u = users.get(r.b("PMBLNO")); // relating a phone proves it with that phone's pay password
        if (u == null) throw new Refuse("手机号未开户");
        if (!u.payPin.equals(payPin(psw, r.b("PAYKEY")))) {
            failed(device);
            throw new Refuse("支付密码错误，请重新输入");
        }
    }

    static void failed(String device) {
        int n = failures.merge(device, 1, Integer::sum);
        if (n >= 3) pictureNeeded.add(device);
    }

    // ------------------------------------------------------------------------------------------
    // What each code does to the state
    // ------------------------------------------------------------------------------------------
    static User act(String code, Req r, User u, Ans a, String device, String jsessionid) {
        switch (code) {
        case "101000": case "2101000": case "2100001": case "2201195": case "2201142":
        case "2201180": case "2202012": case "2202510": case "2202540":
        case "2201630": case "2201632": case "2201362": case "2202331": case "2202330":
            lookups(code, r, u, a);
            return u;
        case "2100000":
            lookups("2100001", r, u, a);
            return u;
        case "2201140":
            if (r.b("FEEDBACK").isEmpty()) throw new Refuse("请输入反馈内容");
            u.feedback.add(r.b("FEEDBACK"));
            return u;
        case "2102010": case "2102011": {
            String expected = picCodes.get(jsessionid == null ? "" : jsessionid);
            if (expected == null || !expected.equalsIgnoreCase(r.b("PICCODE"))) throw new Refuse("图片验证码错误，请重新输入");
            pictureNeeded.remove(device);
            failures.remove(device);
            return u;
        }
        case "2201110": {
            String mbl = r.b("MBLNO");
            if (mbl.isEmpty()) throw new Refuse("请输入手机号码");
            String use = r.b("USETYP");
            if (use.equals("3") && users.containsKey(mbl)) throw new Refuse("该手机号已开户，请直接登录");
            if ((use.equals("1") || use.equals("2")) && !users.containsKey(mbl)) throw new Refuse("手机号未开户");
            String sms = digits(6);
            smsCodes.put(mbl, sms);
            System.out.println("SMS to " + mbl + ": " + sms);
            a.put("SMSJRNNO", nextId("S"));
            if (u != null) cardList(u, a);
            return u;
        }
        case "2201111":
            if (r.b("MSGPSW").isEmpty()) throw new Refuse("请输入短信验证码");
            return u;
        case "2201100": {
            String mbl = r.b("MBLNO");
            if (users.containsKey(mbl)) throw new Refuse("该手机号已开户，请直接登录");
            String login = rsaDecrypt(r.b("SVRPSW"));
            String pin = payPin(r.b("PAYPSW"), r.b("PAYKEY"));
            if (mbl.isEmpty() || login == null || pin == null) throw new Refuse("注册信息不完整");
            User n = new User();
            n.mbl = mbl;
            n.loginPwd = login;
            n.payPin = pin;
            users.put(mbl, n);
            return login(n, a);
        }
        case "2201190": case "2201191": {
            User n = users.get(r.b("MBLNO"));
            if (n == null) throw new Refuse("手机号未开户");
            if (!n.loginPwd.equals(rsaDecrypt(r.b("SVRPSW")))) {
                failed(device);
                throw new Refuse("登录密码错误，请重新输入");
            }
            return login(n, a);
        }
        case "2201192":
            if (u == null) throw new Refuse("手机号未开户");
            if (r.b("PAYKEY").isEmpty()) throw new Refuse("请输入支付密码");
            login(u, a);
            Map<String, Object> last = lastOrder(u, "phone", "life", "remote", "qb");
            if (last != null) a.ctx = view(last, u);
            offers(u, a);
            return u;
        case "2202045": {
            User n = users.get(r.b("MBLNO"));
            if (n == null) throw new Refuse("手机号未开户");
            if (r.b("MBLCHKNO").isEmpty()) throw new Refuse("请输入短信验证码");
            String login = rsaDecrypt(r.b("SVRPSW"));
            if (login == null) throw new Refuse("新登录密码无效");
            n.loginPwd = login;
            n.loginSts = "0";
            return n;
        }
        case "2202010": {
            String type = r.b("PSWTYP");
            if (type.equals("L") || type.equals("W")) {
                if (!u.loginPwd.equals(rsaDecrypt(r.b("OSVRPW")))) throw new Refuse("原登录密码错误");
            }
            if (type.equals("P") || type.equals("W")) {
                if (!u.payPin.equals(payPin(r.b("OPAYPW"), r.b("OPAYKEY")))) throw new Refuse("原支付密码错误");
            }
            if (type.equals("L") || type.equals("W")) {
                u.loginPwd = rsaDecrypt(r.b("NSVRPW"));
                u.loginSts = "0";
            }
            if (type.equals("P") || type.equals("W")) {
                u.payPin = payPin(r.b("NPAYPW"), r.b("NPAYKEY"));
                u.paySts = "0";
            }
            return u;
        }
        case "2202030": case "2202035":
            if (u == null) throw new Refuse("手机号未开户");
            // Y: the pay password may be reset in the client at once; N: after the security
            // question or a code sent to the security phone (2202035 sends that code)
            a.put("SETFLG", u.ques.isEmpty() && u.secMbl.isEmpty() ? "Y" : "N");
            if (code.equals("2202035") && !u.secMbl.isEmpty()) {
                smsCodes.put(u.secMbl, digits(6));
                System.out.println("SMS to " + u.secMbl + ": " + smsCodes.get(u.secMbl));
            }
            a.put("QUES1", u.ques);
            a.put("SECMBL", u.secMbl);
            return u;
        case "2202040": {
            if (u == null) throw new Refuse("手机号未开户");
            // MDFTYP 1: the security question's answer; 2: the code sent to the security phone;
            // otherwise the SMS code sent to the phone itself (MBLCHKNO)
            if (r.b("MDFTYP").equals("1") && (u.ques.isEmpty() || !u.ans.equals(r.b("ANS1")))) {
                throw new Refuse("密保答案错误");
            }
            if (r.b("MDFTYP").equals("2") && (u.secMbl.isEmpty() || !r.b("CHKNO").equals(smsCodes.get(u.secMbl)))) {
                throw new Refuse("短信验证码错误，请重新输入");
            }
            if (!r.b("MDFTYP").equals("1") && !r.b("MDFTYP").equals("2") && r.b("MBLCHKNO").isEmpty()) {
                throw new Refuse("请输入短信验证码");
            }
            String pin = payPin(r.b("NEWPAYPSWD"), r.b("NEWPAYKEY"));
            if (pin == null) throw new Refuse("新支付密码无效");
            u.payPin = pin;
            u.paySts = "0";
            return u;
        }
        case "2202020":
            u.mlyAmt = money(r.b("MLYAMT")).toPlainString();
            return u;
        case "2201146":
            if (r.b("OPRFLG").equals("0")) {
                u.npFlg = "0";
            } else {
                u.npFlg = "1";
                // the password-free limit is whole yuan (the screens read it as an int)
                if (!r.b("USERNPLMT").isEmpty()) u.npLmt = money(r.b("USERNPLMT")).setScale(0, RoundingMode.DOWN).toPlainString();
            }
            return u;
        case "2201148":
            return u;
        case "2201200":
            // OPRFLG 0 opens the barcode payment (BARPAY) and binds the phone (ISBIND), 2 closes it; the phone stays bound
            if (r.b("OPRFLG").equals("0")) u.isBind = u.barPay = "1";
            if (r.b("OPRFLG").equals("2")) u.barPay = "0";
            a.put("BARCODE", barcode(u));
            cardList(u, a);
            return u;
        case "2201202": {
            User n = barcodes.get(r.b("BARCODE"));
            if (n == null) n = u;
            if (n == null) throw new Refuse("手机号未开户");
            a.put("BARCODE", r.b("BARCODE").isEmpty() ? barcode(n) : r.b("BARCODE"));
            a.put("RESTAMT", n.usrMlyAmt);
            a.put("USRMLYAMT", n.usrMlyAmt);
            a.put("ISBIND", n.isBind);
            a.put("OUTDT", stamp("yyyyMMddHHmmss", 1));
            return n;
        }
        case "2201204":
            u.usrMlyAmt = money(r.b("USRMLYAMT")).toPlainString();
            return u;
        case "2201185":
            a.put("BARCODE", barcode(u));
            a.put("VALITIME", "60");
            return u;
        case "2201123": case "2202310": case "2201334":
            return u;
        case "2201124": case "2201125": {
            // relates the real-name phone PMBLNO to the logged-in user; 2201125 confirms and takes its name
            User p = users.get(r.b("PMBLNO"));
            if (p == null) throw new Refuse("关联手机号未开户");
            if (p == u) throw new Refuse("不能关联本手机号");
            if (!"01".equals(p.relFlg)) throw new Refuse("关联手机号未实名认证");
            a.put("CUSNM", nameOf(p));
            a.put("IDNO", p.idNo);
            if (code.equals("2201125")) {
                u.relFlg = "01";
                u.authDt = stamp("yyyyMMdd", 0);
                u.name = p.name;
                u.idNo = p.idNo;
            }
            return u;
        }

        // bank cards and recharges
        case "2201330":
            contractList(u, a);
            return u;
        case "2201332": {
            smsCodes.put(u.mbl, digits(6));
            System.out.println("SMS to " + u.mbl + ": " + smsCodes.get(u.mbl));
            a.put("SMSJRNNO", nextId("S"));
            Map<String, Object> card = card(u, r.b("BNKAGRCD"));
            a.put("BNKAGRCD", card != null ? card.get("BNKAGRCD") : nextId("A"));
            return u;
        }
        case "2201335":
            a.put("BNKAGRCD", bindCard(u, r).get("BNKAGRCD"));
            return u;
        case "2201337": case "2201344": case "2201342": {
            Map<String, Object> card = card(u, r.b("BNKAGRCD"));
            if (card == null) throw new Refuse("银行卡不存在");
            if (code.equals("2201337")) {
                u.cards.remove(card);
                if ("1".equals(card.get("DFTCRD")) && !u.cards.isEmpty()) u.cards.get(0).put("DFTCRD", "1");
            }
            if (code.equals("2201344")) {
                // NEWCNLSTS "position:flag|..." names the channels that change
                StringBuilder flags = new StringBuilder(String.valueOf(card.get("CNLSTS")));
                for (String change : r.b("NEWCNLSTS").split("\\|")) {
                    String[] pf = change.split(":");
                    if (pf.length != 2) continue;
                    int pos = intOf(pf[0], 0);
                    if (pos < 1) continue;
                    while (flags.length() < pos) flags.append('0');
                    flags.setCharAt(pos - 1, pf[1].equals("1") ? '1' : '0');
                }
                card.put("CNLSTS", flags.toString());
            }
            if (code.equals("2201342")) for (Map<String, Object> c : u.cards) c.put("DFTCRD", c == card ? "1" : "0");
            a.put("BNKAGRCD", card.get("BNKAGRCD"));
            a.put("CNLSTS", String.valueOf(card.get("CNLSTS")));
            return u;
        }
        case "2201340": {
            BigDecimal amount = amount(r.b("TXNAMT"));
            Map<String, Object> card = card(u, r.b("BNKAGRCD"));
            if (card == null) card = bindCard(u, r);
            Map<String, Object> o = order(u, "recharge", amount, "C0");
            o.put("BNKNO", card.get("BNKNO"));
            o.put("CRDNO", card.get("CRDNO"));
            move(u, amount, o);
            a.ctx = view(o, u);
            a.put("ACTAMT", amount.toPlainString());
            return u;
        }
        case "2201360": {
            Map<String, Object> o = order(u, "recharge", amount(r.b("PPDAPLAMT")), "B0");
            o.put("BNKNO", r.b("BNKNO"));
            a.ctx = view(o, u);
            a.put("PWID", base + "/wap/bank?ordno=" + o.get("ORDNO"));
            return u;
        }
        case "2201800":
            for (Map<String, Object> c : u.cards) {
                a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(rec("ACTCNM", nameOf(u), "BNKNO",
                        c.get("BNKNO"), "BNKNM", c.get("BNKNM"), "CAPCRDNO", c.get("CAPCRDNO"), "OPNBNKCNM", c.get("BNKNM")));
            }
            a.put("RECNUM", u.cards.size());
            return u;
        case "2201810": {
            BigDecimal amount = amount(r.b("TXNAMT"));
            Map<String, Object> known = null;
            for (Map<String, Object> c : u.cards) if (c.get("CAPCRDNO").equals(r.b("CAPCRDNO"))) known = c;
            if (known == null) throw new Refuse("请选择已绑定的银行卡");
            enough(u, amount);
            Map<String, Object> o = order(u, "withdraw", amount, "C0");
            o.put("CRDNO", r.b("CAPCRDNO"));
            o.put("BNKNO", known.get("BNKNO"));
            move(u, amount.negate(), o);
            a.ctx = view(o, u);
            return u;
        }

        // transfers, payment requests and QR codes
        case "2201400": case "2201510": {
            List<Map<String, String>> to = new ArrayList<>(r.recs);
            if (code.equals("2201510")) to.add(Map.of("OPPMBLNO", r.b("OPPMBL"), "TXNAMT", r.b("TXAMT")));
            BigDecimal total = money("0");
            for (Map<String, String> t : to) total = total.add(amount(t.get("TXNAMT")));
            if (to.isEmpty()) throw new Refuse("请输入收款人");
            boolean byCard = !r.b("SUPTYPE").isEmpty() || r.b("USEBAL").equals("2");
            if (!byCard) enough(u, total);
            for (Map<String, String> t : to) {
                BigDecimal amount = amount(t.get("TXNAMT"));
                Map<String, Object> o = order(u, "transfer", amount, "B0");
                o.put("PAYEE", t.getOrDefault("OPPMBLNO", ""));
                o.put("RMK", r.b("RMK"));
                if (!r.b("DRWPSW").isEmpty() && !byCard) {
                    // held from the payer until the payee collects it with the password (2201412)
                    o.put("ORDSTS", "W5");
                    o.put("RCVPSW", r.b("DRWPSW"));
                    o.put("TRCTYP", "1");
                    move(u, amount.negate(), o);
                } else if (!r.b("SUPTYPE").equals("WY")) pay(u, o, amount, byCard);
                else if (!a.vals.containsKey("PWID")) a.put("PWID", base + "/wap/bank?ordno=" + o.get("ORDNO"));
                a.ctx = view(o, u);
            }
            a.put("TXNAMT", total.toPlainString());
            return u;
        }
        case "2201401": {
            Map<String, Object> o = find(u, r.b("ORDNO"));
            if (!"B0".equals(o.get("ORDSTS")) && !"W6".equals(o.get("ORDSTS"))) throw new Refuse("该订单已处理");
            BigDecimal amount = r.b("PAYAMT").isEmpty() ? money((String) o.get("TXNAMT")) : amount(r.b("PAYAMT"));
            paySupplement(u, o, amount, r, a);
            return u;
        }
        case "2201411": {
            if (r.recs.isEmpty()) throw new Refuse("请输入付款人");
            for (Map<String, String> t : r.recs) {
                BigDecimal amount = amount(t.getOrDefault("RCVAMT", t.get("TXNAMT")));
                User payer = barcodes.get(t.getOrDefault("BARCODE", ""));
                String payerMbl = payer != null ? payer.mbl : t.getOrDefault("PAYMBLNO", t.getOrDefault("OPPMBLNO", ""));
                if (payerMbl.equals(u.mbl)) throw new Refuse("不能向自己收款");
                Map<String, Object> o = order(u, "gather", amount, "W6");
                o.put("PAYER", payerMbl);
                o.put("PAYEE", u.mbl);
                o.put("RMK", r.b("RMK"));
                o.put("BARCODE", t.getOrDefault("BARCODE", ""));
                // a counter-pay code (2201200) pays at once up to the payer's limit; any other
                // request waits (W6) for the payer to pay it
                if (payer != null && "1".equals(payer.barPay) && amount.compareTo(money(payer.usrMlyAmt)) <= 0
                        && payer.bal.compareTo(amount) >= 0) pay(payer, o, amount, false);
                a.ctx = view(o, u);
                a.put("ISPAID", "C0".equals(o.get("ORDSTS")) ? "1" : "0");
            }
            return u;
        }
        case "2201412": {
            Map<String, Object> o = find(u, r.b("ORDNO"));
            if (!"W5".equals(o.get("ORDSTS")) || !u.mbl.equals(o.get("PAYEE"))) throw new Refuse("该订单当前状态不能收款");
            if (!String.valueOf(o.get("RCVPSW")).equals(r.b("RCVPSW"))) {
                int wrong = (Integer) o.merge("PSWWRONG", 1, (x, y) -> (Integer) x + 1);
                if (wrong < 3) throw new Refuse("收款口令错误，请重新输入");
                // the third wrong password sends the money back to the payer
                move(users.get(String.valueOf(o.get("PAYER"))), money((String) o.get("TXNAMT")), o);
                o.put("ORDSTS", "BE");
                throw new Refuse("TAM50036", "收款口令错误次数超限，款项已退回");
            }
            move(u, money((String) o.get("TXNAMT")), o);
            paid(o);
            a.ctx = view(o, u);
            a.put("ISPAID", "1");
            return u;
        }
        case "2201434": case "2201432": {
            Map<String, Object> o = r.b("ORDNO").isEmpty() ? null : find(u, r.b("ORDNO"));
            // by the payer's code: the request someone made against it that waits for the payer
            for (Map<String, Object> x : orders) {
                if (o == null && !r.b("BARCODE").isEmpty() && r.b("BARCODE").equals(x.get("BARCODE"))
                        && u.mbl.equals(x.get("PAYER")) && "W6".equals(x.get("ORDSTS"))) o = x;
            }
            if (o == null) {
                a.put("ORDNO", "");
                a.put("ISPAID", "0");
                return u;
            }
            a.ctx = view(o, u);
            a.put("ISPAID", "C0".equals(o.get("ORDSTS")) ? "1" : "0");
            return u;
        }
        case "2201435": case "2201460": {
            int failed = 0;
            for (Map<String, String> t : r.recs) {
                String mbl = t.getOrDefault("VMBLNO", t.getOrDefault("OPPMBLNO", ""));
                User n = users.get(mbl);
                boolean bad = n == null || (u != null && mbl.equals(u.mbl));
                if (bad) failed++;
                // FLAG Y passes, N fails; OPPNM starts with the number the app matches it by
                a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(rec("VMBLNO", mbl, "OPPMBLNO", mbl,
                        "FLAG", bad ? "N" : "Y", "ERRINF", n == null ? "该号码未开通手机支付" : bad ? "不能向自己收款" : "正常",
                        "OPPNM", n == null ? mbl : mbl + "(" + nameOf(n) + ")"));
            }
            a.put("FAILNUM", failed);
            a.put("RECNUM", r.recs.size());
            return u;
        }
        case "2201440": case "2201442": case "2201444": case "2201446": {
            Map<String, Object> o = find(u, r.b("ORDNO"));
            if (!Arrays.asList("B0", "W5", "W6").contains(o.get("ORDSTS"))) throw new Refuse("该订单当前状态不能撤销或拒绝");
            // the payee refuses (2201444) or the payer revokes (2201442) a transfer: the held money goes back
            if ("W5".equals(o.get("ORDSTS"))) move(users.get(String.valueOf(o.get("PAYER"))), money((String) o.get("TXNAMT")), o);
            o.put("ORDSTS", code.equals("2201440") || code.equals("2201444") ? "BE" : "CC");
            a.ctx = view(o, u);
            return u;
        }

        // orders: phone top-up, life bills, game coins, remote orders
        case "2201540": case "2201501": {
            BigDecimal amount = amount(r.b("TXNAMT"));
            if (code.equals("2201501")) {
                a.put("TXNAMT", amount.toPlainString());
                a.put("PAYAMT", amount.toPlainString());
                a.put("USRIND", "0");
                return u;
            }
            Map<String, Object> o = order(u, "phone", amount, "B0");
            o.put("OPPMBL", r.b("OPPMBL"));
            o.put("PRDCNM", "缴话费" + r.b("OPPMBL"));
            a.ctx = view(o, u);
            a.put("USRIND", "0");
            offers(u, a);
            return u;
        }
        case "2201500": case "2201640": {
            // the account: TCUSID, or the first unit field (REC0/UIVALUE, ChargeTelevisionActivity); else the user's phone
            String cust = !r.b("TCUSID").isEmpty() ? r.b("TCUSID") : !r.recs.isEmpty() ? r.recs.get(0).getOrDefault("UIVALUE", "")
                    : u == null ? "" : u.mbl;
            String contId = nextId("C");
            int cents = 0;
            for (char c : cust.toCharArray()) cents = (cents * 31 + c) % 9000;
            Map<String, Object> bill = rec("CONTID", contId, "TCUSID", cust, "TMERID", r.b("TMERID"),
                    "CCPTYP", r.b("CCPTYP").isEmpty() ? "000" : r.b("CCPTYP"), "USERNAME", "户主" + tail(cust),
                    "OWEAMTSUM", String.valueOf(1000 + cents), // in fen
                    "PAYTYPE", "0", "PREPAIDFLAG", "0", "PREPAYBAL", "0.00", "DEPOSITACCOUNT", cust);
            bills.put(contId, bill);
            a.ctx = bill;
            a.lists.put("REC", List.of(rec("CONTENT_ID", contId, "REDPACKNO", "")));
            return u;
        }
        case "2201660": case "2202016": {
            Map<String, Object> o;
            if (code.equals("2201660")) {
                Map<String, Object> bill = bills.get(r.b("CONTID"));
                if (bill == null) throw new Refuse("请先查询账单");
                String ccp = (String) bill.get("CCPTYP");
                o = order(u, "life", amount(r.b("PAYAMT")), "B0");
                o.put("CCPTYP", ccp);
                o.put("TCUSID", bill.get("TCUSID"));
                o.put("TCUSNM", bill.get("USERNAME"));
                o.put("CONTNO", bill.get("CONTID"));
                o.put("TMERID", bill.get("TMERID"));
                // the company: the unit lifeConfig() names for that TMERID
                Matcher company = Pattern.compile("<dept name=\"([^\"]+)\" code=\"" + bill.get("TMERID") + "\"").matcher(lifeConfig());
                if (company.find()) o.put("TMERNM", company.group(1));
                o.put("PRDCNM", ccp.equals("002") ? "缴电费" : ccp.equals("005") ? "缴有线电视费" : "缴水费");
            } else {
                BigDecimal face = amount(r.b("FACEVALUE")).movePointLeft(2);
                BigDecimal price = face.multiply(new BigDecimal(intOf(r.b("BUYNUM"), 1))).setScale(2, RoundingMode.HALF_UP);
                o = order(u, "qb", price, "B0");
                o.put("PRDCNM", "Q币" + face.stripTrailingZeros().toPlainString() + "元x" + intOf(r.b("BUYNUM"), 1));
                o.put("USERACCOUNT", r.b("USERACCOUNT"));
                o.put("FACEVALUE", face.toPlainString());
            }
            a.ctx = view(o, u);
            offers(u, a);
            return u;
        }
        case "2201550": case "2201700": {
            Map<String, Object> o = find(u, r.b("ORDNO"));
            if (!"B0".equals(o.get("ORDSTS"))) throw new Refuse("该订单已支付");
            BigDecimal amount = money((String) o.get("TXNAMT"));
            if (code.equals("2201700")) amount = amount.subtract(useOffers(u, r));
            paySupplement(u, o, amount.max(money("0")), r, a);
            return u;
        }
        case "2201144": case "2201193":
            if (!r.b("ORDNO").isEmpty()) a.ctx = view(find(u, r.b("ORDNO")), u);
            cardList(u, a);
            // pay ways as flags (BankCardListHandler): 0 balance, 1 mobile bank, 5 and 6 add a
            // shortcut card, 7 voice payment
            a.put("PAYWAY", (u.bal.signum() > 0 ? "1" : "0") + "1000111");
            return u;
        case "2201512": case "2201514": case "2201516": case "2201555":
            return noLoginPay(code, r, u, a);
        case "2202350": case "2201430": case "2201371": case "2201530": case "2201690": case "2201860":
        case "2202026": case "2202620": {
            String no = !r.b("ORDNO").isEmpty() ? r.b("ORDNO") : r.b("ORDERID");
            Map<String, Object> o = find(u, no);
            a.ctx = view(o, u);
            if ("B0".equals(o.get("ORDSTS"))) offers(u, a);
            return u;
        }

        // record lists
        case "2201370": page(r, a, "REC", views(u, r, "recharge")); return u;
        case "2201850": page(r, a, "REC", views(u, r, "withdraw")); return u;
        case "2201420": page(r, a, "REC", views(u, r, "transfer", "gather")); return u;
        case "2201520": page(r, a, "REC", views(u, r, "phone")); return u;
        case "2201680": page(r, a, "REC", views(u, r, "life")); return u;
        case "2202340": page(r, a, "REC", views(u, r, "remote", "qb", "bon")); return u;
        case "2202360": {
            // DCFLG D: money out, C: money in; STRDT..ENDDT bound the booking date
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> j : u.journal) {
                String amount = String.valueOf(j.get(r.b("DCFLG").equals("C") ? "CRAMT" : "DRAMT"));
                String day = String.valueOf(j.get("SYSDT"));
                if (!r.b("DCFLG").isEmpty() && money(amount).signum() == 0) continue;
                if (!r.b("STRDT").isEmpty() && (day.compareTo(r.b("STRDT")) < 0 || day.compareTo(r.b("ENDDT")) > 0)) continue;
                list.add(j);
            }
            page(r, a, "REC", list);
            return u;
        }
        case "2202610": page(r, a, "REC", views(u, r, "lottery")); return u;
        case "2201130": case "2201135": {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : orders) {
                if ("gather".equals(o.get("KIND")) && u.mbl.equals(o.get("PAYER")) && "W6".equals(o.get("ORDSTS"))) {
                    Map<String, Object> v = view(o, u);
                    v.put("AD", o.get("PAYEE") + "向您收款" + o.get("TXNAMT") + "元");
                    v.put("ID", o.get("ORDNO"));
                    // an order message of 2201130: BUSTYPE 01 is a transfer, ORDSTS W6 a request to pay
                    v.put("BUSTYPE", "01");
                    v.put("ORDSTS", "W6");
                    list.add(0, v);
                }
            }
            page(r, a, "REC", list);
            a.put("REC_NUM", a.vals.get("RECNUM"));
            return u;
        }
        case "2202022": {
            List<Map<String, Object>> list = views(u, r, "qb");
            page(r, a, "ORDER", list);
            a.put("RECORDTOTAL", list.size());
            return u;
        }

        // payees, addresses
        case "2201450": {
            page(r, a, "REC", new ArrayList<>(u.payees));
            return u;
        }
        case "2201456": case "2201454": case "2201452": {
            if (!r.recs.isEmpty()) {
                for (Map<String, String> t : r.recs) u.payees.removeIf(p -> p.get("COLMBLNO").equals(t.get("COLMBLNO")));
                return u;
            }
            String mbl = r.b("COLMBLNO");
            if (mbl.isEmpty()) throw new Refuse("请输入手机号码");
            Map<String, Object> p = null;
            for (Map<String, Object> q : u.payees) if (q.get("COLMBLNO").equals(mbl)) p = q;
            if (p == null && !code.equals("2201456")) throw new Refuse("常用联系人不存在");
            if (p != null && code.equals("2201456")) throw new Refuse("该联系人已存在");
            if (p == null) u.payees.add(p = rec("COLMBLNO", mbl, "SMSFLG", "0"));
            p.put("COLNM", r.b("COLNM").isEmpty() ? mbl : r.b("COLNM"));
            a.ctx = p;
            return u;
        }
        case "2202105": {
            // the cities of a province (PCDNO xx0000), each with its districts (PCDREC)
            String prov = r.b("PCDNO");
            List<Map<String, Object>> cities = new ArrayList<>();
            for (String[] c : REGIONS) {
                if (prov.length() != 6 || !c[0].startsWith(prov.substring(0, 2)) || !c[0].endsWith("00") || c[0].endsWith("0000")) continue;
                List<Map<String, Object>> districts = new ArrayList<>();
                for (String[] d : REGIONS) {
                    if (d[0].startsWith(c[0].substring(0, 4)) && !d[0].endsWith("00")) districts.add(rec("PCDNO", d[0], "PCDNM", d[1]));
                }
                cities.add(rec("PCDNO", c[0], "PCDNM", c[1], "PCDRECNUM", String.valueOf(districts.size()), "PCDREC", districts));
            }
            a.lists.put("REC", cities);
            a.put("RECNUM", cities.size());
            return u;
        }
        case "2202100":
            a.lists.put("REC", new ArrayList<>(u.addresses));
            a.put("RECNUM", u.addresses.size());
            return u;
        case "2202110": case "2202115": {
            Map<String, Object> ad = null;
            for (Map<String, Object> q : u.addresses) if (q.get("ADDRNO").equals(r.b("ADDRNO"))) ad = q;
            if (code.equals("2202115")) {
                if (ad == null) throw new Refuse("收货地址不存在");
                u.addresses.remove(ad);
                if ("0".equals(ad.get("ADDRFLG")) && !u.addresses.isEmpty()) u.addresses.get(0).put("ADDRFLG", "0");
            } else {
                if (ad == null) {
                    u.addresses.add(ad = rec("ADDRNO", nextId("D"), "USRNO", u.mbl,
                            "ADDRFLG", u.addresses.isEmpty() ? "0" : "1"));
                }
                for (String f : "PCDNO DTLADDR ZIPCODE CUSNM FIXTEL MBLTEL".split(" ")) {
                    if (r.body.containsKey(f)) ad.put(f, r.b(f)); // one sent empty stays empty (no phone is no phone)
                }
                String pcd = String.valueOf(ad.getOrDefault("PCDNO", "110101"));
                // a code without city or district (a province the table has no cities for) names the province
                ad.put("PROVNM", regionName(pcd.substring(0, 2) + "0000"));
                ad.put("CITYNM", regionName(pcd.endsWith("0000") ? pcd : pcd.substring(0, 4) + "00"));
                ad.put("DTCNM", regionName(pcd));
                if (r.b("ADDRFLG").equals("0")) for (Map<String, Object> q : u.addresses) q.put("ADDRFLG", q == ad ? "0" : "1");
            }
            a.lists.put("REC", new ArrayList<>(u.addresses));
            a.put("RECNUM", u.addresses.size());
            return u;
        }

        // electronic vouchers (BONSTS A available, U used, W offered for transfer, E expired)
        case "2202410": case "2202560": {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> b : u.bons) if (r.b("BONSTS").isEmpty() || r.b("BONSTS").equals(b.get("BONSTS"))) list.add(b);
            page(r, a, "REC", list);
            a.put("CURRENTPAGE", a.vals.get("PAGNO"));
            a.put("TRANSTYP", u.transTyp);
            a.put("TRANSDAY", u.transDay);
            a.put("TRANSBONRAT", u.transRat);
            return u;
        }
        case "2202520": {
            List<Map<String, Object>> list = new ArrayList<>();
            for (User s : users.values()) {
                for (Map<String, Object> b : s.bons) if ("W".equals(b.get("BONSTS")) && s != u) list.add(b);
            }
            for (int i = 0; i < MERCHANTS.length; i++) list.add(market(i));
            page(r, a, "REC", list);
            a.put("CTRLRULE", "1"); // a picture code (2102010) before buying
            return u;
        }
        case "2202530": {
            Map<String, Object> b = bon(u, r.b("BONID"), false);
            // another user's voucher offered for transfer, or one of the catalogue
            for (User s : users.values()) if (b == null && bon(s, r.b("BONID"), false) != null && "W".equals(bon(s, r.b("BONID"), false).get("BONSTS"))) b = bon(s, r.b("BONID"), false);
            for (int i = 0; b == null && i < MERCHANTS.length; i++) if (market(i).get("BONID").equals(r.b("BONID"))) b = market(i);
            if (b == null) throw new Refuse("电子券不存在");
            a.ctx = b;
            a.lists.put("REC", List.of(rec("MERCCNM", b.get("MERCCNM"))));
            a.put("RECNUM", 1);
            a.put("SPLITFLG", "Y");
            a.put("RESTSPLITCNT", String.valueOf(b.getOrDefault("RESTSPLITCNT", "3")));
            // days left until it expires
            a.put("EFFDAY", ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse((String) b.get("EXPDT"), DateTimeFormatter.BASIC_ISO_DATE)));
            return u;
        }
        case "2202550": {
            // buys a voucher: one another user offers for transfer (2202580), or one from the catalogue
            if (!r.b("PICCODE").isEmpty() && (jsessionid == null || !r.b("PICCODE").equalsIgnoreCase(picCodes.get(jsessionid)))) {
                throw new Refuse("图片验证码错误，请重新输入");
            }
            String id = r.b("TRANSBONID");
            User seller = null;
            Map<String, Object> offer = null;
            for (User s : users.values()) {
                Map<String, Object> b = bon(s, id, false);
                if (b != null && "W".equals(b.get("BONSTS")) && s != u) { seller = s; offer = b; }
            }
            for (int i = 0; offer == null && i < MERCHANTS.length; i++) if (market(i).get("BONID").equals(id)) offer = market(i);
            if (offer == null) throw new Refuse("电子券不存在或已售出");
            BigDecimal face = seller != null ? money((String) offer.get("CURACBAL"))
                    : r.b("TRANSBONAMT").isEmpty() ? money((String) offer.get("BONAMT")) : amount(r.b("TRANSBONAMT"));
            // BONRAT is a discount in tenths ("9.5" is 95% of the face value)
            BigDecimal price = face.multiply(new BigDecimal(String.valueOf(offer.get("BONRAT")))).movePointLeft(1)
                    .setScale(2, RoundingMode.HALF_UP);
            enough(u, price);
            Map<String, Object> o = order(u, "bon", price, "C0");
            o.put("PRDCNM", "购买" + offer.get("BONNM"));
            move(u, price.negate(), o);
            Map<String, Object> b = offer;
            if (seller != null) {
                seller.bons.remove(offer);
                o.put("PAYEE", seller.mbl);
                move(seller, price, o);
            } else {
                b = new LinkedHashMap<>(offer);
                b.put("BONID", nextId("B"));
                b.put("BONAMT", face.toPlainString());
                b.put("CURACBAL", face.toPlainString());
            }
            b.put("BONSTS", "A");
            b.put("TRANSSTS", "0");
            b.put("PAYDT", stamp("yyyyMMdd", 0));
            u.bons.add(b);
            a.ctx = view(o, u);
            a.put("BONID", b.get("BONID"));
            return u;
        }
        case "2202570": {
            Map<String, Object> b = bon(u, r.b("BONID"), true);
            User to = users.get(r.b("RCVMBLNO"));
            if (to == null) throw new Refuse("受赠人手机号未开户");
            u.bons.remove(b);
            to.bons.add(b);
            a.put("BONID", b.get("BONID"));
            return u;
        }
        case "2202580":
            if (r.b("TRANSBONID").isEmpty()) {
                // the automatic transfer setting (ElectronicAutoSetAc)
                if (!r.b("TRANSTYP").isEmpty()) u.transTyp = r.b("TRANSTYP");
                if (!r.b("TRANSDAY").isEmpty()) u.transDay = r.b("TRANSDAY");
                if (!r.b("TRANSBONRAT").isEmpty()) u.transRat = r.b("TRANSBONRAT");
            } else {
                // OPTSTS D offers one voucher for transfer, C takes the offer back
                Map<String, Object> b = bon(u, r.b("TRANSBONID"), true);
                boolean offer = !r.b("OPTSTS").equals("C");
                b.put("BONSTS", offer ? "W" : "A");
                b.put("TRANSSTS", offer ? "1" : "0");
                b.put("TRANSMBLNO", u.mbl);
                if (!r.b("TRANSBONRAT").isEmpty()) b.put("BONRAT", r.b("TRANSBONRAT"));
            }
            return u;
        case "2202590": {
            Map<String, Object> b = bon(u, r.b("BONID"), true);
            BigDecimal left = money((String) b.get("CURACBAL")), total = money("0");
            String[] parts = r.b("SPLITAMTSTR").split("[:|!,]");
            for (String part : parts) if (!part.isBlank()) total = total.add(amount(part));
            if (total.compareTo(left) > 0) throw new Refuse("拆分金额超过电子券余额");
            for (String part : parts) {
                if (part.isBlank()) continue;
                BigDecimal amount = amount(part);
                left = left.subtract(amount);
                Map<String, Object> c = new LinkedHashMap<>(b);
                c.put("BONID", nextId("B"));
                c.put("BONAMT", amount.toPlainString());
                c.put("CURACBAL", amount.toPlainString());
                u.bons.add(c);
                a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(c);
            }
            b.put("CURACBAL", left.toPlainString());
            b.put("RESTSPLITCNT", String.valueOf(intOf(String.valueOf(b.getOrDefault("RESTSPLITCNT", "3")), 3) - 1));
            a.put("BONID", b.get("BONID"));
            a.put("RECNUM", a.lists.getOrDefault("REC", List.of()).size());
            return u;
        }
        default:
            throw new Refuse("暂不支持该交易(" + code + ")");
        }
    }

    /** Answers that only read the state: version, keys, catalogues, balance. */
    static void lookups(String code, Req r, User u, Ans a) {
        switch (code) {
        case "2100001":
            boolean older = !r.h("VERSION").isEmpty() && compareVersions(r.h("VERSION"), latestVersion) < 0;
            a.put("EXISTNEW", older ? "1" : "0");
            break;
        case "2201180":
            a.put("SSOURL", ssoUrl(r.b("SUB"), u));
            break;
        case "2202012":
            a.put("GAMENAME", "Q币");
            // amounts in fen, one BUYNUMBER per product (the handler reads them side by side)
            for (String face : new String[] { "1000", "3000", "5000" }) {
                a.lists.computeIfAbsent("PRO", k -> new ArrayList<>()).add(rec("FACEVALUE", face, "UNITPRICE",
                        face, "BUYNUMBERS", List.of(rec("BUYNUMBER", "1"))));
            }
            break;
        case "2202510": case "2202540":
            for (String[] m : MERCHANTS) a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(rec("MERCID", m[0], "MERCCNM", m[1]));
            a.put("RECNUM", MERCHANTS.length);
            break;
        case "2201362":
            for (String[] b : BANKS) {
                Map<String, Object> bank = rec("BNKNO", b[0], "BANKNAME", b[1], "BNKNM", b[1], "DCFLG", "0");
                // NUM, the number of banks, comes once (AccNetBankRechargeActivity reads it as one value)
                bank.put("NUM", a.lists.containsKey("REC") ? null : String.valueOf(BANKS.length));
                a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(bank);
            }
            a.put("RECNUM", BANKS.length);
            break;
        case "2202331": {
            String mbl = r.b("VMBLNO");
            if (mbl.length() != 11) throw new Refuse("请输入正确的手机号码");
            // served: the operator's range, or the segment (first seven digits, PhoneTextWatcher2 pads them with 8888) of a user
            boolean served = MOBILE_RANGE.contains(mbl.substring(0, 3));
            for (String m : users.keySet()) served |= m.startsWith(mbl.substring(0, 7));
            a.put("MBLFLG", served ? "1" : "0");
            a.put("PROVNM", "北京");
            a.put("CITYNM", "北京");
            break;
        }
        case "2201630": case "2201632": {
            for (int i = 0; i < 2; i++) {
                List<Map<String, Object>> ui = List.of(rec("TYPE", "0", "UINAME", "用户编号", "INPUTNOTICE", "请输入用户编号",
                        "VALIDATE_CONDITION", "^\\d{6,12}$"));
                a.lists.computeIfAbsent("REC", k -> new ArrayList<>()).add(rec("TMERID", "T00" + (i + 1), "TMERNAME",
                        i == 0 ? "有线电视公司" : "数字电视公司", "RECUINUM", "1", "RECUI", ui));
            }
            a.put("RECNUM", 2);
            if (code.equals("2201630")) {
                a.put("DEFAREAPRO", "11");
                a.put("DEFAREACITY", "1101");
                a.put("DEFPRONAME", "北京");
                a.put("DEFCITYNAME", "北京市");
                a.lists.put("RECCITY", List.of(rec("AREAPRO", "11", "AREACITY", "1101", "PRONAME", "北京", "CITYNAME", "北京市"),
                        rec("AREAPRO", "31", "AREACITY", "3101", "PRONAME", "上海", "CITYNAME", "上海市")));
                a.put("RECCITYNUM", 2);
            }
            break;
        }
        default:
            break;
        }
    }

    // ------------------------------------------------------------------------------------------
    // State helpers
    // ------------------------------------------------------------------------------------------
    static User login(User u, Ans a) {
        sessions.values().removeIf(s -> s == u);
        String sid = hex(randomBytes(16));
        sessions.put(sid, u);
        a.put("SESSIONID", sid);
        a.put("MBLNO", u.mbl);
        return u;
    }

    /** A WAP service page; it knows the user by the session in its address. */
    static String ssoUrl(String sub, User u) {
        String sid = "";
        for (Map.Entry<String, User> e : sessions.entrySet()) if (e.getValue() == u) sid = e.getKey();
        return base + "/wap/sso?SUB=" + sub + "&SESSIONID=" + sid;
    }

    static String nameOf(User u) {
        return u.name != null && !u.name.isEmpty() ? u.name : "用户" + tail(u.mbl);
    }

    static String tail(String s) {
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            throw new Refuse("金额格式不正确");
        }
    }

    static BigDecimal amount(String s) {
        BigDecimal m = money(s == null ? "" : s);
        if (m.signum() <= 0) throw new Refuse("金额必须大于零");
        return m;
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static void enough(User u, BigDecimal amount) {
        if (u.bal.compareTo(amount) < 0) throw new Refuse("账户余额不足，可用余额" + u.bal.toPlainString() + "元");
    }

    static String nextId(String prefix) {
        return prefix + stamp("yyyyMMdd", 0) + (++seq);
    }

    static Map<String, Object> order(User u, String kind, BigDecimal amount, String status) {
        Map<String, Object> o = rec("ORDNO", nextId(""), "KIND", kind, "OWNER", u.mbl, "PAYER", u.mbl, "PAYEE", "",
                "CREDT", stamp("yyyyMMdd", 0), "ORDDT", stamp("yyyyMMdd", 0), "ORDTM", stamp("HHmmss", 0),
                "TXNAMT", amount.toPlainString(), "ORDSTS", status, "RMK", "");
        if (status.equals("C0")) paid(o);
        orders.add(o);
        return o;
    }

    static void paid(Map<String, Object> o) {
        o.put("ORDSTS", "C0");
        o.put("RCVDT", stamp("yyyyMMdd", 0));
        o.put("RCVTM", stamp("HHmmss", 0));
    }

    /** Books a change of u's balance and records it in u's account journal. */
    static void move(User u, BigDecimal delta, Map<String, Object> o) {
        u.bal = u.bal.add(delta);
        u.journal.add(0, rec("JRNNO", nextId("J"), "JRNSEQ", String.valueOf(u.journal.size() + 1), "SYSDT",
                stamp("yyyyMMdd", 0), "ORDNO", o.get("ORDNO"), "ORDTYP", ordType(o), "TXTYPNM", product(o), "CAPTYP", "1",
                "CRAMT", delta.signum() > 0 ? delta.toPlainString() : "0.00",
                "DRAMT", delta.signum() < 0 ? delta.negate().toPlainString() : "0.00", "OLDTXDT", o.get("ORDDT"),
                "OLDTXTM", o.get("ORDTM"), "RMK", product(o) + "，余额" + u.bal.toPlainString() + "元"));
    }

    /** Pays an order of payer: from the balance, or (byCard) by a card for what the balance lacks. */
    static void pay(User payer, Map<String, Object> o, BigDecimal amount, boolean byCard) {
        BigDecimal fromBalance = byCard ? amount.min(payer.bal).max(money("0")) : amount;
        if (!byCard) enough(payer, amount);
        o.put("PAYER", payer.mbl);
        if (fromBalance.signum() > 0) move(payer, fromBalance.negate(), o);
        User payee = users.get(String.valueOf(o.get("PAYEE")));
        if (payee != null && payee != payer) move(payee, money((String) o.get("TXNAMT")), o);
        paid(o);
    }

    /** Pays with the balance; SUPTYPE WY leaves the order to the WAP bank page (PWID). */
    static void paySupplement(User u, Map<String, Object> o, BigDecimal amount, Req r, Ans a) {
        if (r.b("SUPTYPE").equals("WY")) {
            a.put("PWID", base + "/wap/bank?ordno=" + o.get("ORDNO"));
        } else {
            // a quick payment (KT), or one naming a card with its holder's name and ID, signs a new card
            if (!r.b("BNKCRDNO").isEmpty() && (r.b("SUPTYPE").equals("KT") || !r.b("USRCNM").isEmpty() && !r.b("IDNO").isEmpty())) bindCard(u, r);
            // a card the request names (BNKCRDNO, as 2201700 sends it without SUPTYPE) pays what the balance lacks
            pay(u, o, amount, !r.b("SUPTYPE").isEmpty() || r.b("USEBAL").equals("2") || !r.b("BNKCRDNO").isEmpty());
        }
        a.ctx = view(o, u);
        a.put("PEORDNO", o.get("ORDNO"));
        a.put("PAYWAY", r.b("SUPTYPE").isEmpty() ? "1" : "2");
    }

    /** Takes the red packets and vouchers a payment names (REDPACKNO / VCHNO "id|amount!..."). */
    static BigDecimal useOffers(User u, Req r) {
        BigDecimal used = money("0");
        for (String[] spec : new String[][] { { "ISREDPACK", "REDPACKNO" }, { "ISUSEVCH", "VCHNO" } }) {
            if (!r.b(spec[0]).equals("1")) continue;
            for (String item : r.b(spec[1]).split("!")) {
                String id = item.split("\\|")[0].trim();
                List<Map<String, Object>> from = spec[0].equals("ISREDPACK") ? u.reds : u.bons;
                for (Map<String, Object> x : new ArrayList<>(from)) {
                    if (!id.equals(x.get("REDPACKNO")) && !id.equals(x.get("BONID"))) continue;
                    BigDecimal value = money(String.valueOf(x.getOrDefault("REDAMT", x.get("CURACBAL"))));
                    used = used.add(value);
                    if (from == u.reds) u.reds.remove(x);
                    else { x.put("CURACBAL", "0.00"); x.put("BONSTS", "U"); }
                }
            }
        }
        return used;
    }

    /** The red packets and vouchers an unpaid order may use. */
    static void offers(User u, Ans a) {
        a.put("DRWBAL", u.bal.toPlainString());
        // red packets may pay up to the whole order (a.ctx, the order)
        a.put("USEORDRAT", "100");
        a.put("USEENDAMT", a.ctx.get("TXNAMT") instanceof String ? (String) a.ctx.get("TXNAMT") : "0.00");
        a.put("BONCNTLMT", String.valueOf(u.reds.size()));
        List<Map<String, Object>> reds = new ArrayList<>(u.reds);
        a.lists.put("REC", reds);
        List<Map<String, Object>> vch = new ArrayList<>();
        for (Map<String, Object> b : u.bons) {
            if ("A".equals(b.get("BONSTS"))) {
                vch.add(rec("VCHNO", b.get("BONID"), "VCHNM", b.get("BONNM"), "VCHAMT", b.get("CURACBAL"), "VCHEXPDT", b.get("EXPDT")));
            }
        }
        a.lists.put("VCHREC", vch);
    }

    static Map<String, Object> lastOrder(User u, String... kinds) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            Map<String, Object> o = orders.get(i);
            if (Arrays.asList(kinds).contains(o.get("KIND")) && (u.mbl.equals(o.get("PAYER")) || u.mbl.equals(o.get("PAYEE")))) return o;
        }
        return null;
    }

    static Map<String, Object> find(User u, String ordno) {
        for (Map<String, Object> o : orders) {
            if (o.get("ORDNO").equals(ordno) && (u == null || u.mbl.equals(o.get("OWNER")) || u.mbl.equals(o.get("PAYER"))
                    || u.mbl.equals(o.get("PAYEE")))) return o;
        }
        throw new Refuse("订单不存在");
    }

    /** The user's orders of the given kinds, newest first, as that user sees them. */
    static List<Map<String, Object>> views(User u, Req r, String... kinds) {
        List<Map<String, Object>> list = new ArrayList<>();
        String txnsts = r.b("TXNSTS"), ccptyp = r.b("CCPTYP");
        // TXNSTS P/R is the direction (TRFSTS the state), S/F/O/I the state; STRDT..ENDDT the order date
        String state = !r.b("TRFSTS").isEmpty() ? r.b("TRFSTS") : txnsts.matches("[SFOI]") ? txnsts : "";
        String from = first(r, "STRDT", "STARTDT"), to = r.b("ENDDT");
        for (Map<String, Object> o : orders) {
            if (!Arrays.asList(kinds).contains(o.get("KIND"))) continue;
            if (!u.mbl.equals(o.get("PAYER")) && !u.mbl.equals(o.get("PAYEE")) && !u.mbl.equals(o.get("OWNER"))) continue;
            Map<String, Object> v = view(o, u);
            if ((txnsts.equals("R") || txnsts.equals("P")) && !txnsts.equals(v.get("DIRECTION"))) continue;
            if (!state.isEmpty() && !state.replace('O', 'I').equals(v.get("TXNSTS"))) continue;
            String day = String.valueOf(o.get("ORDDT"));
            if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
            if (!ccptyp.isEmpty() && o.get("CCPTYP") != null && !ccptyp.equals(o.get("CCPTYP"))) continue;
            list.add(0, v);
        }
        return list;
    }

    static String busType(Map<String, Object> o) {
        switch (String.valueOf(o.get("KIND"))) {
        case "recharge": return "0100";
        case "withdraw": return "0211";
        case "transfer": case "gather": return "0800";
        case "phone": return "0301";
        case "life": return "002".equals(o.get("CCPTYP")) ? "0405" : "005".equals(o.get("CCPTYP")) ? "0410" : "0404";
        default: return "0010";
        }
    }

    /** The account journal's two-digit type, which names the detail query (AccountDetailActivity). */
    static String ordType(Map<String, Object> o) {
        switch (String.valueOf(o.get("KIND"))) {
        case "recharge": return "01";
        case "withdraw": return "02";
        case "phone": return "03";
        case "life": return "04";
        case "transfer": case "gather": return "08";
        default: return "00";
        }
    }

    static String product(Map<String, Object> o) {
        if (o.get("PRDCNM") != null) return String.valueOf(o.get("PRDCNM"));
        switch (String.valueOf(o.get("KIND"))) {
        case "recharge": return "账户充值";
        case "withdraw": return "账户提现";
        case "transfer": return "转账";
        case "gather": return "收款";
        default: return "商品订单";
        }
    }

    static String statusName(String s) {
        switch (s) {
        case "C0": return "交易成功";
        case "B0": case "W6": return "等待付款";
        case "W5": return "等待收款";
        case "CC": return "交易取消";
        case "BE": return "交易关闭";
        default: return s;
        }
    }

    /** An order as the given user sees it: direction, names and the fields the lists read. */
    static Map<String, Object> view(Map<String, Object> o, User viewer) {
        Map<String, Object> v = new LinkedHashMap<>(o);
        String payer = String.valueOf(o.get("PAYER")), payee = String.valueOf(o.get("PAYEE"));
        boolean in = viewer != null && viewer.mbl.equals(payee) && !payee.equals(payer);
        String status = String.valueOf(o.get("ORDSTS")), kind = String.valueOf(o.get("KIND"));
        // the lists read a state S/I/F; transfers S1, W5 (a payment waits) or W6 (a collection waits)
        String state = status.equals("C0") ? "S" : status.matches("B0|W5|W6") ? "I" : "F";
        v.put("DIRECTION", in ? "R" : "P");
        v.put("TXNSTS", state);
        v.put("TXNSTSNM", statusName(status));
        if (kind.equals("recharge") || kind.equals("withdraw")) v.put("ORDSTS", state);
        if ((kind.equals("transfer") || kind.equals("gather")) && !state.equals("F")) {
            v.put("ORDSTS", state.equals("S") ? "S1" : kind.equals("gather") ? "W6" : "W5");
        }
        v.put("ORDSTSNM", statusName(status));
        v.put("PAYSTSNM", statusName(status));
        v.put("ORDERRESULT", status.equals("C0") ? "1" : status.equals("B0") ? "2" : "6"); // Q coins: 1 done, 2 created, 6 void
        v.put("BUSTYPE", busType(o));
        v.put("BUSTYPNM", product(o));
        v.put("PRDCNM", product(o));
        v.put("PPDTYPNM", product(o));
        v.put("ORDAMT", o.get("TXNAMT"));
        v.put("PAYAMT", o.get("TXNAMT"));
        v.put("TRADEMONEY", o.get("TXNAMT"));
        v.put("MBLNO", payer);
        v.put("TRNMBLNO", payer);
        v.put("TRNNM", users.containsKey(payer) ? nameOf(users.get(payer)) : payer);
        String opp = o.get("OPPMBL") != null ? String.valueOf(o.get("OPPMBL")) : payee.isEmpty() ? payer : payee;
        v.put("OPPMBLNO", opp);
        v.put("PEUSRID", opp);
        v.put("TRCVNM", users.containsKey(opp) ? nameOf(users.get(opp)) : opp);
        v.put("ORDERID", o.get("ORDNO"));
        v.put("PEORDNO", o.get("ORDNO"));
        v.put("PEORDDT", o.get("ORDDT"));
        v.put("TRNDT", o.get("ORDDT"));
        v.put("TRNTM", o.get("ORDTM"));
        v.put("CRETM", o.get("ORDTM"));
        v.put("CREATTIME", "" + o.get("ORDDT") + o.get("ORDTM"));
        v.put("ORDERDATE", o.get("ORDDT"));
        v.put("ORDERTIME", o.get("ORDTM"));
        v.put("ORDEXPDT", stamp("yyyyMMdd", 7));
        v.put("ORDEXPTM", "235959");
        v.put("EXPDT", v.get("ORDEXPDT"));
        v.put("EXPTM", v.get("ORDEXPTM"));
        v.put("ENDDAT", v.get("ORDEXPDT"));
        v.put("HLOGNO", o.get("ORDNO"));
        v.put("MERORDNO", o.get("ORDNO"));
        v.put("TXNDT", o.get("ORDDT"));
        v.put("BEGDAT", o.get("ORDDT"));
        v.put("HTXNSTS", state);
        if (kind.matches("remote|lottery")) v.put("MERNM", "商城"); // the shop /wap/shop/order sells for
        v.put("PAYDT", o.getOrDefault("RCVDT", o.get("ORDDT")));
        v.put("CONTINUE", status.equals("B0") && !in ? "TRUE" : "FALSE");
        // Q coins: amounts in fen
        v.put("PRONAME", product(o));
        v.put("TOTALAMOUNT", money(String.valueOf(o.get("TXNAMT"))).movePointRight(2).toBigInteger().toString());
        if (o.get("FACEVALUE") != null) v.put("FACEVALUE", money(String.valueOf(o.get("FACEVALUE"))).movePointRight(2).toBigInteger().toString());
        if (o.get("BNKNO") != null) {
            v.put("BNKNM", bankName(String.valueOf(o.get("BNKNO"))));
            v.put("LBNKNO", o.get("BNKNO"));
            v.put("LBNKNM", bankName(String.valueOf(o.get("BNKNO"))));
        }
        if (o.get("CRDNO") != null) {
            v.put("CRDNOLAST", tail(String.valueOf(o.get("CRDNO"))));
            v.put("CRDNOLA", tail(String.valueOf(o.get("CRDNO"))));
        }
        return v;
    }

    static String regionName(String code) {
        for (String[] c : REGIONS) if (c[0].equals(code)) return c[1];
        return code;
    }

    static String bankName(String code) {
        for (String[] b : BANKS) if (b[0].equals(code)) return b[1];
        return code.isEmpty() ? "银行" : code;
    }

    static Map<String, Object> card(User u, String agreement) {
        for (Map<String, Object> c : u.cards) if (c.get("BNKAGRCD").equals(agreement)) return c;
        return null;
    }

    static Map<String, Object> bindCard(User u, Req r) {
        String no = r.b("BNKCRDNO").replace(" ", "");
        if (no.length() < 12) throw new Refuse("请输入正确的银行卡号");
        for (Map<String, Object> c : u.cards) if (c.get("CAPCRDNO").equals(no)) return c;
        if (!r.b("USRCNM").isEmpty()) u.name = r.b("USRCNM");
        if (!r.b("IDNO").isEmpty()) u.idNo = r.b("IDNO");
        if (!u.idNo.isEmpty() && u.relFlg.equals("00")) u.relFlg = "01"; // a card in one's own name certifies the name
        String bank = r.b("BNKNO").isEmpty() ? "ICBC" : r.b("BNKNO");
        Map<String, Object> c = rec("BNKAGRCD", nextId("A"), "BNKNO", bank, "BNKNM", bankName(bank), "CRDNO", tail(no), "CAPCRDNO", no,
                "CRDTYPE", r.b("CRDTYPE").isEmpty() ? "0" : r.b("CRDTYPE"), "DFTCRD", u.cards.isEmpty() ? "1" : "0",
                "SMSTYP", r.b("SMSTYP").isEmpty() ? "0" : r.b("SMSTYP"), "BINDFLAG", "0", "BINDTYPE",
                r.b("BINDTYPE").isEmpty() ? "0" : r.b("BINDTYPE"), "SIGNDT", stamp("yyyyMMdd", 0), "SIGNFLG", "1",
                "SIGNCVV", "0", "SIGNEXPDT", "0", "SUPCRDTYP", "0", "PAYLMTSTR", "单笔5000.00元", "CNLSTS", "11");
        u.cards.add(c);
        return c;
    }

    static void cardList(User u, Ans a) {
        a.lists.put("REC", new ArrayList<>(u.cards));
        // the channels a card may pay through; a card's CNLSTS holds '1' at a channel's POSITION where it is open
        a.lists.put("CNLREC", List.of(rec("CNLZH", "客户端", "POSITION", "1"), rec("CNLZH", "手机网页", "POSITION", "2")));
        a.put("RECNUM", u.cards.size());
        a.put("OPNFLG", u.cards.isEmpty() ? "0" : "1");
    }

    /**
     * The user's bound cards (BINDFLAG 0), then the banks a contract can be signed with (BINDFLAG 2);
     * only the banks carry SUPCRDTYP, SIGNCVV and SIGNEXPDT (the lists index those apart).
     */
    static void contractList(User u, Ans a) {
        cardList(u, a);
        List<Map<String, Object>> recs = new ArrayList<>();
        for (Map<String, Object> c : u.cards) {
            Map<String, Object> m = new LinkedHashMap<>(c);
            for (String f : new String[] { "SUPCRDTYP", "SIGNCVV", "SIGNEXPDT" }) m.put(f, null);
            recs.add(m);
        }
        for (String[] b : BANKS) {
            recs.add(rec("BNKNO", b[0], "BNKNM", b[1], "BINDFLAG", "2", "SMSTYP", "0", "BINDTYPE", "0", "SUPCRDTYP", "3",
                    "SIGNCVV", "1", "SIGNEXPDT", "1", "CNLSTS", "11"));
        }
        a.lists.put("REC", recs);
        a.put("RECNUM", recs.size());
    }

    static String barcode(User u) {
        for (Map.Entry<String, User> e : barcodes.entrySet()) if (e.getValue() == u) return e.getKey();
        String code = "28" + digits(16);
        barcodes.put(code, u);
        return code;
    }

    static Map<String, Object> market(int i) {
        return rec("BONID", "E00" + (i + 1), "BONNM", MERCHANTS[i][1] + "电子券", "BONAMT", "50.00", "BONRAT", "9.5",
                "RATAMT", "47.50", "CURACBAL", "50.00", "CURBUYAMT", "0.00", "BONBUYLMT", "1000.00", "MONBUYLMT", "5000.00",
                "EXPDT", stamp("yyyyMMdd", 365), "ISSIDNM", MERCHANTS[i][1], "MERCLST", MERCHANTS[i][1], "MERCCNM",
                MERCHANTS[i][1], "BONSTS", "A", "TRANSMBLNO", "", "TRANSSTS", "0", "CUR_GIFT_CNT", "0");
    }

    static Map<String, Object> bon(User u, String id, boolean required) {
        for (Map<String, Object> b : u.bons) if (b.get("BONID").equals(id)) return b;
        if (required) throw new Refuse("电子券不存在");
        return null;
    }

    /** Pay flows without a login: an order for a phone number, paid by a bank card. */
    static User noLoginPay(String code, Req r, User u, Ans a) {
        Map<String, Object> o;
        if (code.equals("2201512")) {
            String mbl = r.b("MBLNO");
            o = rec("ORDNO", nextId(""), "KIND", "phone", "OWNER", mbl, "PAYER", mbl, "PAYEE", "", "OPPMBL", mbl,
                    "CREDT", stamp("yyyyMMdd", 0), "ORDDT", stamp("yyyyMMdd", 0), "ORDTM", stamp("HHmmss", 0),
                    "TXNAMT", amount(r.b("TXNAMT")).toPlainString(), "ORDSTS", "B0", "PRDCNM", "缴话费" + mbl, "RMK", "");
            orders.add(o);
            lookups("2201362", r, u, a);
        } else {
            String no = !r.b("ORDNO").isEmpty() ? r.b("ORDNO") : r.b("PEORDNO");
            o = find(null, no);
            if (code.equals("2201516")) {
                if (r.b("BNKCRDNO").length() < 12) throw new Refuse("请输入正确的银行卡号");
                paid(o);
            }
        }
        a.ctx = view(o, u);
        a.put("PWID", base + "/wap/bank?ordno=" + o.get("ORDNO"));
        a.put("ISPAID", "C0".equals(o.get("ORDSTS")) ? "1" : "0");
        return u;
    }

    /** One page of a list; the paging fields under every name the lists use. */
    static void page(Req r, Ans a, String container, List<Map<String, Object>> all) {
        int no = Math.max(1, intOf(first(r, "PAGNO", "PAGENO", "CURRENTPAGE"), 1));
        int size = intOf(first(r, "PAGNUM", "PAGENUM", "PERPAGESIZE"), 10);
        size = Math.min(size <= 0 ? 10 : size, 50);
        int pages = (all.size() + size - 1) / size;
        List<Map<String, Object>> part = all.subList(Math.min(all.size(), (no - 1) * size), Math.min(all.size(), no * size));
        a.lists.put(container, new ArrayList<>(part));
        a.put("PAGNO", no);
        a.put("PAGENO", no);
        a.put("CURRENTPAGE", no);
        a.put("PAGCNT", pages);
        a.put("PAGECNT", pages);
        a.put("TOTRECNUM", all.size());
        a.put("RECNUM", part.size());
    }

    static String first(Req r, String... names) {
        for (String n : names) if (!r.b(n).isEmpty()) return r.b(n);
        return "";
    }

    // ------------------------------------------------------------------------------------------
    // The answer: each listed field from the change, the user, the request or its name
    // ------------------------------------------------------------------------------------------
    static byte[] answer(String code, String rspcd, Req r, User u, Ans a, String error) {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ROOT><HEAD>");
        x.append("<TXNCD>").append(code).append("</TXNCD><RSPCD>").append(rspcd).append("</RSPCD></HEAD><BODY>");
        int bodyStart = x.length();
        if (error != null) {
            element(x, "ERRORINFO", error);
        } else {
            List<String> names = fields.get(code);
            for (String f : names) {
                if (!f.contains("/")) element(x, f, value(f, r, u, a));
            }
            for (String container : containers(names)) {
                for (Map<String, Object> rec : a.lists.getOrDefault(container, List.of())) {
                    x.append('<').append(container).append('>');
                    for (String f : names) {
                        if (f.startsWith(container + "/") && f.indexOf('/', container.length() + 1) < 0) {
                            String name = f.substring(container.length() + 1);
                            Object v = rec.get(name);
                            if (v == null && rec.containsKey(name)) continue; // a field this record lacks
                            if ("".equals(v)) x.append('<').append(name).append("/>"); // held empty: PayUtil.parseXml reads ""
                            else element(x, name, v instanceof String ? (String) v : fallback(name, u));
                        }
                    }
                    nested(x, rec);
                    x.append("</").append(container).append('>');
                }
            }
        }
        x.append("</BODY></ROOT>");
        byte[] out = toModifiedUtf8(x.toString());
        if (out.length > 65000) {
            // PayUtil.bytesToUtf reads at most 65535 bytes: keep the head and what fits of the body
            String s = x.substring(0, bodyStart);
            out = toModifiedUtf8(s + "<ERRORINFO>应答过长</ERRORINFO></BODY></ROOT>");
        }
        return out;
    }

    static void nested(StringBuilder x, Map<String, Object> rec) {
        for (Map.Entry<String, Object> e : rec.entrySet()) {
            if (!(e.getValue() instanceof List)) continue;
            for (Object item : (List<?>) e.getValue()) {
                x.append('<').append(e.getKey()).append('>');
                for (Map.Entry<?, ?> f : ((Map<?, ?>) item).entrySet()) element(x, String.valueOf(f.getKey()), String.valueOf(f.getValue()));
                x.append("</").append(e.getKey()).append('>');
            }
        }
    }

    static List<String> containers(List<String> names) {
        List<String> list = new ArrayList<>();
        for (String f : names) {
            int slash = f.indexOf('/');
            if (slash > 0 && !list.contains(f.substring(0, slash))) list.add(f.substring(0, slash));
        }
        return list;
    }

    static void element(StringBuilder x, String name, String value) {
        if (value == null || value.isEmpty()) return;
        x.append('<').append(name).append('>').append(value.replace('<', '＜').replace('>', '＞'))
                .append("</").append(name).append('>');
    }

    /** A scalar: what the request changed, then the user, the request, and last the name. */
    static String value(String f, Req r, User u, Ans a) {
        String v = a.vals.get(f);
        if (v == null && a.ctx.get(f) instanceof String) v = (String) a.ctx.get(f);
        if (v == null) v = userValue(f, r, u);
        if (v == null && !r.b(f).isEmpty()) v = r.b(f);
        return v != null || ONLY_WHEN_SET.contains(f) ? v : fallback(f, u);
    }

    static String userValue(String f, Req r, User u) {
        switch (f) {
        case "PKVALUE": return pkValue;
        case "EXISTNEW": return "0";
        case "NEWVERID": return latestVersion;
        case "NEWVERURL": return base + "/download/" + updateFile;
        case "PROMPT": return "发现新版本" + latestVersion + "，请更新后使用";
        case "LIFEVER": return LIFE_VERSION;
        case "WAPLIFEURL": case "HUACAIURL": case "WAPBUY": case "GAMECHARGE": case "SSOURLA": case "SSOURL":
            return ssoUrl(f.toLowerCase(), u);
        case "SYSMLYAMT": return "50000"; // whole yuan: the counter-pay screens parse it as an int
        case "SYSNPLMT": return "500";
        case "SYSNPFLG": return "1";
        case "ACSTS": case "DISRATSLF": case "YYBINDFLG":
            return "0";
        case "PROVCD": return "100";
        case "VALITIME": return "60";
        default: break;
        }
        if (u == null) return null;
        switch (f) {
        case "MBLNO": case "USRNO": return u.mbl;
        case "USRCNM": case "CUSNM": case "ACTCNM": case "USERNAME": return nameOf(u);
        case "IDNO": case "IDCARD": return u.idNo.isEmpty() ? null : u.idNo;
        case "IDTYP": return "00";
        case "RELFLG": case "REALNMFLG": return u.relFlg;
        case "AUTHDT": return u.authDt.isEmpty() ? null : u.authDt;
        case "ISBIND": return u.isBind;
        case "BARPAY": return u.barPay;
        case "LOGPSWDSTS": return u.loginSts;
        case "PAYPSWDSTS": return u.paySts;
        case "INITPSWHINT": return "2".equals(u.paySts) ? "初始支付密码已通过短信发送至" + u.mbl : null;
        case "KTOPNFLG": return u.cards.isEmpty() ? "N" : "Y";
        // how a new card's holder is given: 1 the real name stands, 2 it may be corrected, 3 it is typed
        case "QPNAMEFLG": return u.relFlg.equals("01") ? "1" : u.relFlg.equals("02") ? "2" : "3";
        case "USERNPFLG": return u.npFlg;
        case "USERNPLMT": case "USERNPBAL": return u.npLmt;
        case "MLYAMT": return u.mlyAmt;
        case "USRMLYAMT": case "RESTAMT": return u.usrMlyAmt;
        case "AVLTOTBAL": case "DRWTOTBAL": case "STLBAL": case "SUBACTBAL": case "DRWBAL": return u.bal.toPlainString();
        case "UDRWTOTBAL": case "DRWFRZBAL": return "0.00";
        case "AVLREDBAL": {
            BigDecimal sum = money("0");
            for (Map<String, Object> x : u.reds) sum = sum.add(money(String.valueOf(x.get("REDAMT"))));
            return sum.toPlainString();
        }
        case "AVLVCHBAL": case "AVLCVHBAL": {
            BigDecimal sum = money("0");
            for (Map<String, Object> b : u.bons) if ("A".equals(b.get("BONSTS"))) sum = sum.add(money(String.valueOf(b.get("CURACBAL"))));
            return sum.toPlainString();
        }
        case "SECMBL": return u.secMbl;
        case "QUES1": return u.ques;
        default: return null;
        }
    }

    /** A field no change, user or request fills: a value of the kind its name says. */
    static String fallback(String f, User u) {
        if (f.endsWith("DT") || f.endsWith("DATE")) return stamp("yyyyMMdd", 0);
        if (f.endsWith("TM") || f.endsWith("TIME")) return stamp("HHmmss", 0);
        if (f.contains("AMT") || f.contains("BAL") || f.endsWith("LMT") || f.contains("MONEY") || f.endsWith("PRICE")
                || f.endsWith("VALUE") || f.endsWith("RAT")) return "0.00";
        if (f.endsWith("NM") || f.endsWith("NAME")) return "手机支付";
        if (f.endsWith("URL")) return base + "/wap/sso?SUB=" + f.toLowerCase();
        if (f.endsWith("NUM") || f.endsWith("CNT") || f.endsWith("COUNT") || f.endsWith("TOTAL")) return "0";
        return "0";
    }

    // ------------------------------------------------------------------------------------------
    // Wire format: modified UTF-8, the XML that PayUtil.toXml writes, the signature
    // ------------------------------------------------------------------------------------------
    static String fromModifiedUtf8(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length);
        for (int i = 0; i < b.length;) {
            int c = b[i] & 0xff;
            if (c < 0x80) {
                sb.append((char) c);
                i++;
            } else if ((c & 0xe0) == 0xc0 && i + 1 < b.length) {
                sb.append((char) (((c & 0x1f) << 6) | (b[i + 1] & 0x3f)));
                i += 2;
            } else if (i + 2 < b.length) {
                sb.append((char) (((c & 0x0f) << 12) | ((b[i + 1] & 0x3f) << 6) | (b[i + 2] & 0x3f)));
                i += 3;
            } else {
                i++;
            }
        }
        return sb.toString();
    }

    static byte[] toModifiedUtf8(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() * 2);
        for (char c : s.toCharArray()) {
            if (c >= 1 && c < 0x80) {
                out.write(c);
            } else if (c < 0x800) {
                out.write(0xc0 | (c >> 6));
                out.write(0x80 | (c & 0x3f));
            } else {
                out.write(0xe0 | (c >> 12));
                out.write(0x80 | ((c >> 6) & 0x3f));
                out.write(0x80 | (c & 0x3f));
            }
        }
        return out.toByteArray();
    }

    /** Reads ROOT/HEAD/*, ROOT/BODY/* and the BODY's REC elements; no attributes, no entities. */
    static Req parseRequest(String xml) {
        Req r = new Req();
        r.xml = xml;
        List<String> path = new ArrayList<>();
        Map<String, String> rec = null;
        int pos = 0;
        while (true) {
            int lt = xml.indexOf('<', pos);
            if (lt < 0) break;
            int gt = xml.indexOf('>', lt);
            if (gt < 0) break;
            String tag = xml.substring(lt + 1, gt).trim();
            pos = gt + 1;
            if (tag.startsWith("?") || tag.startsWith("!") || tag.isEmpty()) continue;
            if (tag.startsWith("/")) {
                if (!path.isEmpty()) path.remove(path.size() - 1);
                if (path.size() == 2 && rec != null) rec = null;
                continue;
            }
            boolean closed = tag.endsWith("/");
            String name = closed ? tag.substring(0, tag.length() - 1).trim() : tag;
            int next = xml.indexOf('<', pos);
            String text = closed || next < 0 ? "" : xml.substring(pos, next);
            boolean leaf = closed || xml.startsWith("</", next);
            if (leaf) {
                String parent = String.join("/", path);
                if (parent.equals("ROOT/HEAD")) r.head.put(name, text);
                else if (parent.equals("ROOT/BODY")) r.body.putIfAbsent(name, text);
                else if (parent.equals("ROOT/BODY/REC") && rec != null) rec.put(name, text);
                else if (parent.equals("ROOT") && name.equals("SIGNATURE")) r.signature = text.trim();
                if (!closed) path.add(name);
            } else {
                path.add(name);
                if (String.join("/", path).equals("ROOT/BODY/REC")) r.recs.add(rec = new LinkedHashMap<>());
            }
        }
        return r;
    }

    static boolean signatureOk(Req r, String host) {
        String s = r.xml;
        int hs = s.indexOf("<HEAD>"), he = s.indexOf("</HEAD>"), bs = s.indexOf("<BODY>"), be = s.indexOf("</BODY>");
        if (hs < 0 || he < 0 || bs < 0 || be < 0 || r.signature.isEmpty()) return false;
        String content = (s.substring(hs, he + 7) + s.substring(bs, be + 7)).replaceAll("[\n\r\f\t ]", "");
        List<String> keys = new ArrayList<>(List.of(base, "http://localhost:" + port));
        if (host != null) keys.add("http://" + host);
        try {
            for (String key : keys) {
                Mac mac = Mac.getInstance("HmacSHA1");
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
                // the app signs content.getBytes(): UTF-8 on Android, '?' for each non-ASCII char on
                // a JVM whose default charset is ASCII
                for (byte[] data : new byte[][] { content.getBytes(StandardCharsets.UTF_8),
                        content.getBytes(StandardCharsets.US_ASCII) }) {
                    if (Base64.getEncoder().encodeToString(mac.doFinal(data)).equals(r.signature)) return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    // ------------------------------------------------------------------------------------------
    // Passwords: PayUtil.rsaEncryptToHex (login) and PayUtil.encryptCredentials (pay: a PIN block
    // under 3DES, the 3DES key in an RSA block)
    // ------------------------------------------------------------------------------------------
    static String rsaDecrypt(String hexText) {
        try {
            Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            c.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            return new String(c.doFinal(unhex(hexText)), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            return null;
        }
    }

    /** The 8-byte PIN block (hex) that encryptCredentials put under [payPsw, payKey]. */
    static String payPin(String payPsw, String payKey) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/NoPadding");
            rsa.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            byte[] raw = rsa.doFinal(unhex(payKey));
            byte[] block = new byte[128];
            System.arraycopy(raw, 0, block, 128 - raw.length, raw.length);
            byte[] key = new byte[24];
            System.arraycopy(block, 102, key, 0, 16);
            System.arraycopy(block, 102, key, 16, 8);
            Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
            des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
            return hex(des.doFinal(unhex(payPsw.substring(0, 16))));
        } catch (Exception e) {
            return null;
        }
    }

    /** The PIN block of a plain pay password, packed as encryptCredentials packs it. */
    static String pinBlock(String password) {
        byte[] pin = new byte[8];
        Arrays.fill(pin, (byte) 0xff);
        for (int j = 0, p = 0; j < 8 && p < password.length(); j++) {
            pin[j] &= (byte) (((password.charAt(p++) - '0') << 4) | 0x0f);
            if (p >= password.length()) break;
            pin[j] &= (byte) (0xf0 | (password.charAt(p++) - '0'));
        }
        return hex(pin);
    }

    // ------------------------------------------------------------------------------------------
    // Picture code, WAP pages, config XML, test hooks
    // ------------------------------------------------------------------------------------------
    static void pictureCode(HttpExchange ex) throws IOException {
        String code = digits(4);
        String sid;
        synchronized (PayServer.class) {
            sid = cookie(ex, "JSESSIONID");
            if (sid == null || sid.isEmpty()) sid = hex(randomBytes(12));
            picCodes.put(sid, code);
            lastPicSession = sid;
        }
        ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
        send(ex, 200, "image/png", png(code));
    }

    static void wap(HttpExchange ex, String path, Map<String, String> p) throws IOException {
        String title, body;
        switch (path) {
        case "/wap/bank.wml": case "/wap/bank.wmlc": {
            // no DOCTYPE: an XML parser on the JVM would fetch its DTD from outside
            Map<String, Object> o = p.containsKey("ordno") ? find(null, p.get("ordno")) : null;
            String wml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wml><card id=\"pay\" title=\"网上银行\"><p>"
                    + (o == null ? "请选择订单" : "订单" + o.get("ORDNO") + " 金额" + o.get("TXNAMT") + "元")
                    + "<br/>卡号:<input name=\"card\" type=\"text\"/>密码:<input name=\"pwd\" type=\"password\"/>"
                    + "<anchor>确认支付<go href=\"" + base + "/wap/bank/pay\" method=\"post\"><postfield name=\"ordno\" value=\""
                    + (o == null ? "" : o.get("ORDNO")) + "\"/><postfield name=\"card\" value=\"$(card)\"/>"
                    + "<postfield name=\"pwd\" value=\"$(pwd)\"/></go></anchor><br/><a href=\"" + base
                    + "/wap/\">返回首页</a></p></card></wml>";
            if (path.endsWith(".wmlc")) send(ex, 200, "application/vnd.wap.wmlc", wmlc(wml));
            else send(ex, 200, "text/vnd.wap.wml; charset=UTF-8", wml.getBytes(StandardCharsets.UTF_8));
            return;
        }
        case "/wap/bank": {
            Map<String, Object> o = find(null, p.getOrDefault("ordno", ""));
            title = "网上银行支付";
            body = "<p>订单号：" + o.get("ORDNO") + "</p><p>金额：" + o.get("TXNAMT") + "元（" + statusName(String.valueOf(o.get("ORDSTS")))
                    + "）</p><form method=\"post\" action=\"" + base + "/wap/bank/pay\"><input type=\"hidden\" name=\"ordno\" value=\""
                    + o.get("ORDNO") + "\"/>卡号：<input type=\"text\" name=\"card\"/><br/>密码：<input type=\"password\" name=\"pwd\"/>"
                    + "<br/><input type=\"submit\" value=\"确认支付\"/></form><p><a href=\"" + base + "/wap/bank.wml?ordno="
                    + o.get("ORDNO") + "\">WML版</a></p>";
            break;
        }
        case "/wap/bank/pay": {
            Map<String, Object> o = find(null, p.getOrDefault("ordno", ""));
            if (p.getOrDefault("card", "").replace(" ", "").length() < 12) {
                title = "支付失败";
                body = "<p>请输入正确的银行卡号</p><p><a href=\"" + base + "/wap/bank?ordno=" + o.get("ORDNO") + "\">重新支付</a></p>";
                break;
            }
            if ("B0".equals(o.get("ORDSTS")) || "W6".equals(o.get("ORDSTS"))) {
                User owner = users.get(String.valueOf(o.get("OWNER")));
                if ("recharge".equals(o.get("KIND")) && owner != null) {
                    paid(o);
                    move(owner, money((String) o.get("TXNAMT")), o);
                } else {
                    User payee = users.get(String.valueOf(o.get("PAYEE")));
                    if (payee != null) move(payee, money((String) o.get("TXNAMT")), o);
                    paid(o);
                }
            }
            title = "支付结果";
            body = "<p>订单" + o.get("ORDNO") + "：" + statusName(String.valueOf(o.get("ORDSTS"))) + "，金额" + o.get("TXNAMT")
                    + "元</p><p><a href=\"" + base + "/wap/\">返回</a></p>";
            break;
        }
        case "/wap/sso": case "/wap/zsyyt": case "/wap/shop": {
            User u = sessions.get(p.getOrDefault("SESSIONID", ""));
            String sub = p.getOrDefault("SUB", path.substring(5));
            title = path.equals("/wap/zsyyt") ? "掌上营业厅" : "手机支付服务 " + sub;
            body = "<p>" + (u == null ? "您好" : "您好，" + nameOf(u) + "，可用余额" + u.bal.toPlainString() + "元") + "</p>"
                    + (p.containsKey("msg") ? "<p>已收到：" + p.get("msg") + "</p>" : "")
                    + "<form method=\"post\" action=\"" + base + path + "\"><input type=\"hidden\" name=\"SESSIONID\" value=\""
                    + p.getOrDefault("SESSIONID", "") + "\"/><input type=\"text\" name=\"msg\"/><input type=\"submit\" value=\"提交\"/>"
                    + "</form><p><a href=\"" + base + "/wap/shop/order?SESSIONID=" + p.getOrDefault("SESSIONID", "") + "&SUB=" + sub
                    + "\">" + (sub.equals("huacaiurl") ? "购买彩票" : "购买商品") + "（10.00元）</a></p><p><a href=\"" + base + "/wap/bank.wml\">网上银行</a></p>";
            break;
        }
        case "/wap/shop/order": {
            User u = sessions.get(p.getOrDefault("SESSIONID", ""));
            if (u == null) {
                title = "请先登录";
                body = "<p>会话已超时，请重新登录</p>";
                break;
            }
            boolean lottery = "huacaiurl".equals(p.get("SUB")); // the lottery page (HUACAIURL)
            Map<String, Object> o = order(u, lottery ? "lottery" : "remote", money("10.00"), "B0");
            o.put("PRDCNM", lottery ? "双色球" : "商城商品");
            if (lottery) {
                o.putAll(rec("LOTTERYNAME", "双色球", "ISSUENUM", stamp("yyyy", 0) + "001", "ORDERTYPE", "代购", "IOTTERYID", "1",
                        "PRIZEMONEY", "0.00", "NUMBER", "01 02 03 04 05 06+07", "PRIZEINFO", "未开奖"));
            }
            title = "订单已生成";
            body = "<p>订单" + o.get("ORDNO") + "，金额10.00元</p><p><a href=\"" + base + "/wap/shop/pay?sessionId="
                    + o.get("ORDNO") + "\">去支付</a></p>";
            break;
        }
        case "/wap/shop/result": {
            Map<String, Object> o = find(null, p.getOrDefault("ordno", ""));
            title = "支付结果";
            body = "<p>订单" + o.get("ORDNO") + "：" + statusName(String.valueOf(o.get("ORDSTS"))) + "，金额" + o.get("TXNAMT")
                    + "元</p><p><a href=\"" + base + "/wap/shop\">继续购物</a></p>";
            break;
        }
        default:
            title = "手机支付";
            body = "<ul><li><a href=\"" + base + "/wap/zsyyt\">掌上营业厅</a></li><li><a href=\"" + base
                    + "/wap/bank.wml\">网上银行(WML)</a></li><li><a href=\"" + base + "/wap/shop\">商城</a></li></ul>";
            break;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"/><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The WML 1.x tags from code 0x1C on, and the attribute codes the bank page uses (WAP WML spec). */
    static final List<String> WML_TAGS = List.of("a", "td", "tr", "table", "p", "postfield", "anchor", "access", "b",
            "big", "br", "card", "do", "em", "fieldset", "go", "head", "i", "img", "input", "meta", "noop", "prev",
            "onevent", "optgroup", "option", "refresh", "select", "small", "strong", "", "template", "timer", "u",
            "setvar", "wml");
    static final Map<String, Integer> WML_ATTRS = Map.of("method=get", 0x1B, "method=post", 0x1C, "name", 0x21,
            "title", 0x36, "type", 0x37, "href", 0x4A, "value", 0x4D, "id", 0x55);

    /** A WML document as WMLC: WBXML 1.3, public id WML 1.1, UTF-8, no string table, inline strings. */
    static byte[] wmlc(String wml) {
        try {
            org.w3c.dom.Element root = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new java.io.ByteArrayInputStream(wml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] { 0x03, 0x04, 0x6a, 0x00 });
            wbxml(root, out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void wbxml(org.w3c.dom.Element e, ByteArrayOutputStream out) {
        org.w3c.dom.NamedNodeMap attrs = e.getAttributes();
        org.w3c.dom.NodeList kids = e.getChildNodes();
        out.write((0x1C + WML_TAGS.indexOf(e.getTagName())) | (attrs.getLength() > 0 ? 0x80 : 0) | (kids.getLength() > 0 ? 0x40 : 0));
        if (attrs.getLength() > 0) {
            for (int i = 0; i < attrs.getLength(); i++) {
                String name = attrs.item(i).getNodeName(), value = attrs.item(i).getNodeValue();
                Integer both = WML_ATTRS.get(name + "=" + value);
                out.write(both != null ? both : WML_ATTRS.get(name));
                if (both == null) inline(value, out);
            }
            out.write(0x01);
        }
        if (kids.getLength() > 0) {
            for (int i = 0; i < kids.getLength(); i++) {
                if (kids.item(i) instanceof org.w3c.dom.Element) wbxml((org.w3c.dom.Element) kids.item(i), out);
                else inline(kids.item(i).getNodeValue(), out);
            }
            out.write(0x01);
        }
    }

    static void inline(String text, ByteArrayOutputStream out) {
        out.write(0x03);
        out.writeBytes(text.getBytes(StandardCharsets.UTF_8));
        out.write(0x00);
    }

    static String lifeConfig() {
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<resources lifeversion=\"" + LIFE_VERSION + "\">\n");
        String[][] items = { { "缴水费", "自来水公司" }, { "缴电费", "供电公司" }, { "缴燃气费", "燃气公司" } };
        String[][] places = { { "北京", "11", "北京市", "1101" }, { "上海", "31", "上海市", "3101" } };
        for (int i = 0; i < items.length; i++) {
            x.append(" <item name=\"").append(items[i][0]).append("\">\n");
            for (String[] p : places) {
                x.append("  <province name=\"").append(p[0]).append("\" code=\"").append(p[1]).append("\">\n")
                        .append("   <city name=\"").append(p[2]).append("\" code=\"").append(p[3]).append("\">\n")
                        .append("    <dept name=\"").append(p[2]).append(items[i][1]).append("\" code=\"").append(p[3])
                        .append(String.format("%02d", i + 1)).append("\"></dept>\n   </city>\n  </province>\n");
            }
            x.append(" </item>\n");
        }
        return x.append("</resources>\n").toString();
    }

    static void testHook(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        String text;
        int status = 200;
        switch (path) {
        case "/test/sms":
            text = smsCodes.get(q.getOrDefault("mblno", ""));
            break;
        case "/test/piccode":
            text = picCodes.get(q.getOrDefault("jsessionid", lastPicSession == null ? "" : lastPicSession));
            break;
        case "/test/user": {
            String mbl = q.getOrDefault("mblno", "");
            if (mbl.isEmpty() || !ex.getRequestMethod().equals("POST")) {
                text = null;
                break;
            }
            User u = users.computeIfAbsent(mbl, k -> new User());
            u.mbl = mbl;
            u.loginPwd = q.getOrDefault("loginpsw", "abc123");
            u.payPin = pinBlock(q.getOrDefault("paypsw", "123456"));
            if (q.containsKey("name")) u.name = q.get("name");
            if (q.containsKey("initial")) u.loginSts = u.paySts = "2";
            if (q.containsKey("ques")) u.ques = q.get("ques");
            if (q.containsKey("ans")) u.ans = q.get("ans");
            if (q.containsKey("secmbl")) u.secMbl = q.get("secmbl");
            if (q.containsKey("relflg")) u.relFlg = q.get("relflg");
            if (q.containsKey("bon")) {
                // an electronic voucher of the first merchant, as bought from the catalogue
                Map<String, Object> b = new LinkedHashMap<>(market(0));
                b.put("BONID", nextId("B"));
                b.put("BONAMT", money(q.get("bon")).toPlainString());
                b.put("CURACBAL", money(q.get("bon")).toPlainString());
                b.put("PAYDT", stamp("yyyyMMdd", 0));
                if (q.containsKey("bonsts")) b.put("BONSTS", q.get("bonsts"));
                u.bons.add(b);
            }
            if (q.containsKey("balance")) u.bal = money(q.get("balance"));
            if (q.containsKey("red")) {
                u.reds.add(rec("REDPACKNO", nextId("R"), "REDPACKNM", "红包", "REDAMT", money(q.get("red")).toPlainString(),
                        "REDEXPDT", stamp("yyyyMMdd", 30)));
            }
            text = "ok " + mbl + " " + u.bal.toPlainString();
            break;
        }
        case "/test/expire": {
            String mbl = q.getOrDefault("mblno", "");
            text = sessions.values().removeIf(s -> mbl.equals(s.mbl)) ? "expired" : null;
            break;
        }
        case "/test/transfer": {
            // a transfer as the cashier's 2201400 makes it: from pays to, held until to collects it with psw
            User from = users.get(q.getOrDefault("from", "")), to = users.get(q.getOrDefault("to", ""));
            if (from == null || to == null || !ex.getRequestMethod().equals("POST")) {
                text = null;
                break;
            }
            Req r = new Req();
            r.body.put("DRWPSW", q.getOrDefault("psw", ""));
            r.recs.add(Map.of("OPPMBLNO", to.mbl, "TXNAMT", q.getOrDefault("amount", "1.00")));
            Ans a = new Ans();
            act("2201400", r, from, a, "-", null);
            text = String.valueOf(a.ctx.get("ORDNO"));
            break;
        }
        case "/test/version":
            latestVersion = q.getOrDefault("latest", latestVersion);
            updateFile = q.getOrDefault("file", updateFile);
            text = latestVersion;
            break;
        case "/test/feedback": {
            User u = users.get(q.getOrDefault("mblno", ""));
            text = u == null || u.feedback.isEmpty() ? null : u.feedback.get(u.feedback.size() - 1);
            break;
        }
        case "/test/gather": {
            User payee = users.get(q.getOrDefault("payee", "")), payer = users.get(q.getOrDefault("payer", ""));
            if (payee == null || payer == null) {
                text = null;
                break;
            }
            Map<String, Object> o = order(payee, "gather", amount(q.get("amount")), "W6");
            o.put("PAYER", payer.mbl);
            o.put("PAYEE", payee.mbl);
            text = String.valueOf(o.get("ORDNO"));
            break;
        }
        default:
            text = null;
        }
        if (text == null) {
            status = 404;
            text = "none";
        }
        send(ex, status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ------------------------------------------------------------------------------------------
    // Small helpers
    // ------------------------------------------------------------------------------------------
    static Map<String, Object> rec(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1] instanceof List ? kv[i + 1] : String.valueOf(kv[i + 1]));
        return m;
    }

    static String stamp(String pattern, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null || a.isEmpty() ? "0" : a).split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("\\D", ""), 0) : 0, q = i < y.length ? intOf(y[i], 0) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static byte[] randomBytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x & 0xff));
        return sb.toString();
    }

    static byte[] unhex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            m.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static String cookie(HttpExchange ex, String name) {
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) return null;
        for (String h : headers) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
        }
        return null;
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** An empty ZIP archive: the downloadable files only have to exist. */
    static byte[] emptyZip() {
        byte[] b = new byte[22];
        b[0] = 0x50;
        b[1] = 0x4b;
        b[2] = 0x05;
        b[3] = 0x06;
        return b;
    }

    /** The picture code drawn with a 3x5 digit font into a grey-scale PNG. */
    static byte[] png(String code) {
        String[] font = { "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
                "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111" };
        int scale = 4, w = code.length() * 4 * scale + scale, h = 7 * scale;
        byte[][] img = new byte[h][w];
        for (byte[] row : img) Arrays.fill(row, (byte) 0xf0);
        for (int i = 0; i < code.length(); i++) {
            String glyph = font[code.charAt(i) - '0'];
            for (int y = 0; y < 5; y++) {
                for (int x = 0; x < 3; x++) {
                    if (glyph.charAt(y * 3 + x) != '1') continue;
                    for (int dy = 0; dy < scale; dy++) {
                        for (int dx = 0; dx < scale; dx++) img[scale + y * scale + dy][scale + (i * 4 + x) * scale + dx] = 0x20;
                    }
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (byte[] row : img) {
            raw.write(0);
            raw.write(row, 0, row.length);
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' }, 0, 8);
        chunk(out, "IHDR", new byte[] { 0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 0, 0, 0, 0 });
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[] { (byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n }, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c }, 0, 4);
    }
}
