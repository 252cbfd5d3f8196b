// Stand-in for the bank's server behind constant.BASE_URL, which can't be had here. It answers every
// path of Network/ApiService from state kept in memory, seeded from stubs/server/bank.json, and
// prints each SMS it would send (the OTPs among them); tests read them from the object.
package bankserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BankServer {
    /** The app's string validate_device: the answer to a login from a device the user never confirmed. */
    static final String VALIDATE_DEVICE = "Please validate your device";
    public static final Path SEED = Paths.get("stubs/server/bank.json");

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final Bank bank;
    /** OTPs not yet used, by purpose and owner, such as "DMM:ravikumar" or "IBR:1002". */
    private final Map<String, String> otps = new HashMap<>();
    /** Purposes whose OTP was confirmed and that allow one more step (user creation, password reset). */
    private final Set<String> verified = new HashSet<>();
    private final Map<String, Transfer> pendingTransfers = new HashMap<>();
    public final List<String> sentSms = new ArrayList<>();
    private String lastOtp;
    private int nextTransfer = 1001;
    /** When not 0, every request is answered with this HTTP status and no body, as a failing server would. */
    public volatile int failWith;

    public static class Bank {
        public String name, logo;
        public List<Customer> customers;
        public List<User> users;
        public Map<String, List<JsonObject>> beneficiaries;
        public Map<String, List<String>> masterLists;
        public List<JsonObject> positivePay;
        public List<JsonObject> stopPayments = new ArrayList<>();
        public List<JsonObject> chequeBookRequests = new ArrayList<>();
    }

    public static class Customer {
        public String customerId, name, mobile;
        public List<Account> accounts;
    }

    public static class Account {
        public String accountNumber, accountType, branch;
        public BigDecimal balance;
        public List<Txn> transactions;
    }

    public static class Txn {
        public String date, narration;
        public BigDecimal amount, balance;
    }

    public static class User {
        public String userName, password, mobilePin, customerId;
        public Set<String> devices = new HashSet<>();
    }

    public static class Transfer {
        public String customerId, debitAccountNo, creditAccountNo, name, remarks;
        public BigDecimal amount;
    }

    public BankServer(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed)) {
            bank = gson.fromJson(reader, Bank.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        BankServer server = new BankServer(Integer.parseInt(args[0]), args.length > 1 ? Paths.get(args[1]) : SEED);
        System.out.println("Bank server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastOtp() {
        return lastOtp;
    }

    /** The account as the server holds it now, for checks of balances and statements. */
    public synchronized Account account(String accountNumber) {
        for (Customer customer : bank.customers) {
            Account account = find(customer, accountNumber);
            if (account != null) {
                return account;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> beneficiaries(String customerId) {
        return bank.beneficiaries.computeIfAbsent(customerId, k -> new ArrayList<>());
    }

    public synchronized List<JsonObject> positivePay() {
        return bank.positivePay;
    }

    public synchronized List<JsonObject> stopPayments() {
        return bank.stopPayments;
    }

    public synchronized List<JsonObject> chequeBookRequests() {
        return bank.chequeBookRequests;
    }

    public synchronized User user(String userName) {
        for (User user : bank.users) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (failWith != 0) {
            exchange.sendResponseHeaders(failWith, -1);
            exchange.close();
            return;
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject in;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            in = gson.fromJson(reader, JsonObject.class);
        }
        JsonObject out;
        synchronized (this) {
            out = answer(path.substring(path.lastIndexOf('/') + 1), in == null ? new JsonObject() : in);
        }
        byte[] body = (out == null ? "{}" : gson.toJson(out)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(out == null ? 404 : 200, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }

    private JsonObject answer(String service, JsonObject in) {
        User user = user(s(in, "userName"));
        switch (service) {
            case "bankLogo": {
                JsonObject out = new JsonObject();
                out.add("bankLogoResult", json("logo", bank.logo, "name", bank.name));
                return out;
            }
            case "checkDeviceId":
                return user != null && user.devices.contains(s(in, "deviceId"))
                        ? json("status", "200", "result", "Device registered")
                        : json("status", "401", "result", "Device not registered");
            case "login":
                return login(user, in);
            case "validateDevice": {
                String purpose = s(in, "requestType") + ":" + s(in, "userName");
                if (user == null || !useOtp(purpose, s(in, "otpNo"))) {
                    return json("status", "401", "result", "Invalid OTP");
                }
                if ("DMM".equals(s(in, "requestType"))) {
                    user.devices.add(s(in, "deviceId"));
                } else {
                    verified.add(purpose);
                }
                return json("status", "200", "result", "OTP verified");
            }
            case "otpGeneration": {
                Customer customer = customer(s(in, "customerId"));
                if (customer == null || find(customer, s(in, "accountNo")) == null) {
                    return json("result", "401");
                }
                sendOtp(s(in, "requestType") + ":" + customer.customerId, customer.mobile);
                return json("result", "200");
            }
            case "otpValidation": {
                String purpose = s(in, "requestType") + ":" + s(in, "customerId");
                if (!useOtp(purpose, s(in, "otpNo"))) {
                    return json("result", "401");
                }
                verified.add(purpose);
                return json("result", "200");
            }
            case "onlineUserRegistration": {
                Customer customer = customer(s(in, "customerId"));
                if (customer == null || find(customer, s(in, "accountNo")) == null) {
                    return json("status", "401", "result", "Customer ID and account number do not match");
                }
                if (userOf(customer.customerId) != null) {
                    return json("status", "409", "result", "This customer is already registered");
                }
                return json("status", "200", "result", "Customer verified");
            }
            case "userCreation":
                return createUser(in);
            case "forgotPassword":
                if (user == null || !user.customerId.equals(s(in, "customerId"))) {
                    return json("status", "401", "result", "User name and customer ID do not match");
                }
                sendOtp("FP:" + user.userName, customer(user.customerId).mobile);
                return json("status", "200", "result", "OTP sent to your registered mobile number");
            case "forgotUserName": {
                Customer customer = customer(s(in, "customerId"));
                User owner = customer == null ? null : userOf(customer.customerId);
                if (owner == null) {
                    return json("result", "No user is registered for this customer ID");
                }
                sms(customer.mobile, "Your user name is " + owner.userName);
                return json("result", "Your user name has been sent to your registered mobile number");
            }
            case "forgotMPin":
                if (user == null || !user.password.equals(s(in, "password"))) {
                    return json("status", "401", "message", "Invalid password");
                }
                sendOtp("FM:" + user.userName, customer(user.customerId).mobile);
                return json("status", "200", "message", "OTP sent to your registered mobile number");
            case "mpinGeneration":
                if (user == null || !user.password.equals(s(in, "password"))) {
                    return json("status", "401", "message", "Invalid user name or password");
                }
                if (!s(in, "mobilePin").matches("\\d{4}")) {
                    return json("status", "400", "message", "The PIN must be 4 digits");
                }
                user.mobilePin = s(in, "mobilePin");
                return json("status", "200", "message", "Moblie Pin Generate Successfully");
            case "mobilePinUpdation":
                if (user == null || !user.password.equals(s(in, "password"))) {
                    return json("status", "401", "message", "Invalid password");
                }
                if (!s(in, "mobilePin").matches("\\d{4}")) {
                    return json("status", "400", "message", "The PIN must be 4 digits");
                }
                if (!useOtp("FM:" + user.userName, s(in, "otpNo"))) {
                    return json("status", "401", "message", "Invalid OTP");
                }
                user.mobilePin = s(in, "mobilePin");
                return json("status", "200", "message", "Mobile PIN changed successfully");
            case "userUpdation":
                if (user == null || !verified.contains("FP:" + user.userName)) {
                    return json("result", "401", "message", "Verify the OTP first");
                }
                if (!s(in, "password").equals(s(in, "confirmPassword"))) {
                    return json("result", "400", "message", "Passwords do not match");
                }
                verified.remove("FP:" + user.userName);
                user.password = s(in, "password");
                return json("result", "200", "message", "Password changed successfully");
            case "masterList": {
                List<String> names = bank.masterLists.get(s(in, "code"));
                if (names == null) {
                    return json("status", "404", "result", "No such list");
                }
                JsonArray list = new JsonArray();
                for (String name : names) {
                    list.add(json("name", name));
                }
                JsonObject out = json("status", "200");
                out.add("masterList", list);
                return out;
            }
            case "activeAccounts": {
                if (user == null) {
                    return json("status", "401", "result", "Unknown user");
                }
                JsonArray list = new JsonArray();
                for (Account account : customer(user.customerId).accounts) {
                    list.add(json("accountNumber", account.accountNumber, "accountType", account.accountType,
                            "amount", account.balance.toPlainString(), "branch", account.branch, "customerID", user.customerId));
                }
                JsonObject out = json("status", "200");
                out.add("accountList", list);
                return out;
            }
            case "miniStatement":
            case "detailStatement":
                return statement(user, in, service.equals("miniStatement"));
            case "logImpsRequest":
                return logTransfer(user, in);
            case "validateImpsOTP":
                return transfer(user, in);
            case "addInterBankBeneficiary":
                return changeBeneficiary(user, in);
            case "fetchInterBankBeneficiary": {
                if (user == null || !user.customerId.equals(s(in, "customerId"))) {
                    return json("result", "401", "message", "Unknown customer");
                }
                JsonObject out = json("result", "200");
                out.add("list", gson.toJsonTree(beneficiaries(user.customerId)));
                return out;
            }
            case "positivePayStatus": {
                JsonArray list = new JsonArray();
                for (JsonObject instrument : bank.positivePay) {
                    if (user != null && user.userName.equals(s(instrument, "userName"))) {
                        list.add(instrument);
                    }
                }
                JsonObject out = json("status", "200");
                out.add("ppsInstrumentDetail", list);
                return out;
            }
            case "positivePayInput":
                return addInstrument(user, in);
            case "cancelPostivePay":
                for (JsonObject instrument : bank.positivePay) {
                    if (user != null && user.userName.equals(s(instrument, "userName"))
                            && s(instrument, "id").equals(s(in, "requestNo"))) {
                        if ("C".equals(s(instrument, "status"))) {
                            return json("status", "400", "message", "The instrument is already cancelled");
                        }
                        instrument.addProperty("status", "C");
                        return json("status", "200", "message", "Instrument cancelled");
                    }
                }
                return json("status", "404", "message", "No such instrument");
            case "stopPayment": {
                if (owned(user, s(in, "accountNo")) == null) {
                    return json("status", "401", "result", "Account not found");
                }
                bank.stopPayments.add(in);
                String cheques = "Single".equalsIgnoreCase(s(in, "chequeSeriesType"))
                        ? "cheque " + s(in, "startChequeNo")
                        : "cheques " + s(in, "startChequeNo") + " to " + s(in, "endChequeNo");
                return json("status", "200", "result", "Payment stopped for " + cheques);
            }
            case "chequeBookRequest":
                if (owned(user, s(in, "accountNo")) == null) {
                    return json("status", "401", "result", "Account not found");
                }
                bank.chequeBookRequests.add(in);
                return json("status", "200", "result", "Cheque book request placed: " + s(in, "noOfBook")
                        + " book(s) of " + s(in, "noOfLeaves") + " leaves");
            default:
                return null;
        }
    }

    private JsonObject login(User user, JsonObject in) {
        boolean pinLogin = "M".equals(s(in, "loginMode"));
        boolean passed = user != null && (pinLogin
                ? user.mobilePin != null && user.mobilePin.equals(s(in, "mobilePin"))
                : user.password.equals(s(in, "password")));
        if (!passed) {
            return json("status", "401", "result", pinLogin ? "Invalid PIN" : "Invalid user name or password");
        }
        if (!user.devices.contains(s(in, "deviceId"))) {
            if (pinLogin) {
                return json("status", "401", "result", "Unknown device: log in with your password");
            }
            sendOtp("DMM:" + user.userName, customer(user.customerId).mobile);
            return json("status", "200", "result", VALIDATE_DEVICE);
        }
        return json("status", "200", "result", "Login successful", "token", UUID.randomUUID().toString());
    }

    private JsonObject createUser(JsonObject in) {
        String purpose = "IBR:" + s(in, "customerId");
        if (!verified.contains(purpose)) {
            return json("status", "401", "result", "Verify the OTP first");
        }
        if (user(s(in, "userName")) != null) {
            return json("status", "409", "result", "This user name is taken");
        }
        if (!s(in, "password").equals(s(in, "confirmPassword"))) {
            return json("status", "400", "result", "Passwords do not match");
        }
        verified.remove(purpose);
        User user = new User();
        user.userName = s(in, "userName");
        user.password = s(in, "password");
        user.customerId = s(in, "customerId");
        bank.users.add(user);
        return json("status", "200", "result", "User created, please log in");
    }

    /** Mini: the last five entries. Detailed: the entries between the yyyymmdd dates given. */
    private JsonObject statement(User user, JsonObject in, boolean mini) {
        Account account = owned(user, s(in, "accountNo"));
        if (account == null) {
            return json("result", "401", "message", "Account not found");
        }
        List<Txn> entries = new ArrayList<>();
        for (Txn txn : account.transactions) {
            if (mini || (txn.date.compareTo(s(in, "fromDate")) >= 0 && txn.date.compareTo(s(in, "toDate")) <= 0)) {
                entries.add(txn);
            }
        }
        if (mini && entries.size() > 5) {
            entries = entries.subList(entries.size() - 5, entries.size());
        }
        if (entries.isEmpty()) {
            return json("result", "404", "message", "No transactions in this period");
        }
        JsonArray list = new JsonArray();
        for (Txn txn : entries) {
            list.add(json("date", txn.date, "narration", txn.narration,
                    "amount", txn.amount.toPlainString(), "balance", txn.balance.toPlainString()));
        }
        JsonObject out = json("result", "200");
        out.add("miniStat", list);
        return out;
    }

    private JsonObject logTransfer(User user, JsonObject in) {
        Account debit = owned(user, s(in, "debitAccountNo"));
        if (debit == null) {
            return json("status", "401", "result", "Debit account not found");
        }
        BigDecimal amount = amount(s(in, "amount"));
        if (amount == null) {
            return json("status", "400", "result", "Enter a valid amount");
        }
        if (amount.compareTo(debit.balance) > 0) {
            return json("status", "400", "result", "Insufficient balance");
        }
        Transfer transfer = new Transfer();
        transfer.customerId = user.customerId;
        transfer.debitAccountNo = debit.accountNumber;
        transfer.creditAccountNo = s(in, "creditAccountNo");
        transfer.name = s(in, "beneficaryName");
        transfer.remarks = s(in, "remarks");
        transfer.amount = amount;
        String id = String.valueOf(nextTransfer++);
        pendingTransfers.put(id, transfer);
        return json("status", "200", "result", "Transfer logged, reference no. " + id);
    }

    /** Moves the money of a logged transfer once its OTP is confirmed, and records it in both statements. */
    private JsonObject transfer(User user, JsonObject in) {
        Transfer transfer = pendingTransfers.get(s(in, "id"));
        if (transfer == null || user == null || !transfer.customerId.equals(user.customerId)) {
            return json("status", "404", "result", "No such transfer");
        }
        if (!useOtp("IMT:" + transfer.customerId, s(in, "otpNo"))) {
            return json("status", "401", "result", "Invalid OTP");
        }
        Account debit = account(transfer.debitAccountNo);
        if (transfer.amount.compareTo(debit.balance) > 0) {
            return json("status", "400", "result", "Insufficient balance");
        }
        pendingTransfers.remove(s(in, "id"));
        post(debit, transfer.amount.negate(), "IMPS to " + transfer.name + " " + transfer.remarks);
        Account credit = account(transfer.creditAccountNo);
        if (credit != null) {
            post(credit, transfer.amount, "IMPS from " + debit.accountNumber);
        }
        return json("status", "200", "result", "Rs. " + transfer.amount.toPlainString() + " sent to " + transfer.name);
    }

    private JsonObject changeBeneficiary(User user, JsonObject in) {
        if (user == null || !user.customerId.equals(s(in, "customerId"))) {
            return json("status", "401", "result", "Unknown customer");
        }
        List<JsonObject> list = beneficiaries(user.customerId);
        JsonObject existing = null;
        for (JsonObject beneficiary : list) {
            if (s(beneficiary, "creditAccountNo").equals(s(in, "creditAccountNo"))) {
                existing = beneficiary;
            }
        }
        JsonObject details = in.deepCopy();
        for (String key : new String[]{"userName", "function", "customerId", "corporateId", "deviceId"}) {
            details.remove(key);
        }
        switch (s(in, "function")) {
            case "1":
                if (existing != null) {
                    return json("status", "409", "result", "This beneficiary is already added");
                }
                list.add(details);
                return json("status", "200", "result", "Beneficiary added successfully");
            case "2":
            case "3":
                if (existing == null) {
                    return json("status", "404", "result", "No such beneficiary");
                }
                list.remove(existing);
                if (s(in, "function").equals("2")) {
                    list.add(details);
                    return json("status", "200", "result", "Beneficiary updated successfully");
                }
                return json("status", "200", "result", "Beneficiary removed successfully");
            default:
                return json("status", "400", "result", "Unknown function");
        }
    }

    private JsonObject addInstrument(User user, JsonObject in) {
        if (owned(user, s(in, "accountNo")) == null) {
            return json("status", "401", "message", "Account not found");
        }
        if (amount(s(in, "amount")) == null) {
            return json("status", "400", "message", "Enter a valid amount");
        }
        int id = 1;
        for (JsonObject instrument : bank.positivePay) {
            id = Math.max(id, instrument.get("id").getAsInt() + 1);
        }
        JsonObject instrument = json("userName", user.userName, "accountNo", s(in, "accountNo"), "chequeNo", s(in, "chequeNo"),
                "chequeDate", s(in, "chequeDate"), "amount", s(in, "amount"), "payeeName", s(in, "payeeName"), "status", "E");
        instrument.addProperty("id", id);
        bank.positivePay.add(instrument);
        return json("status", "200", "message", "Instrument saved with status Entered");
    }

    private void post(Account account, BigDecimal amount, String narration) {
        Txn txn = new Txn();
        txn.date = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        txn.narration = narration;
        txn.amount = amount;
        account.balance = account.balance.add(amount);
        txn.balance = account.balance;
        account.transactions.add(txn);
    }

    private void sendOtp(String purpose, String mobile) {
        lastOtp = String.format("%06d", random.nextInt(1000000));
        otps.put(purpose, lastOtp);
        sms(mobile, "Your OTP is " + lastOtp);
    }

    private boolean useOtp(String purpose, String otp) {
        if (otps.containsKey(purpose) && otps.get(purpose).equals(otp)) {
            otps.remove(purpose);
            return true;
        }
        return false;
    }

    private void sms(String mobile, String text) {
        String line = "SMS to " + mobile + ": " + text;
        System.out.println(line);
        sentSms.add(line);
    }

    private Customer customer(String customerId) {
        for (Customer customer : bank.customers) {
            if (customer.customerId.equals(customerId)) {
                return customer;
            }
        }
        return null;
    }

    private User userOf(String customerId) {
        for (User user : bank.users) {
            if (user.customerId.equals(customerId)) {
                return user;
            }
        }
        return null;
    }

    private static Account find(Customer customer, String accountNumber) {
        for (Account account : customer.accounts) {
            if (account.accountNumber.equals(accountNumber)) {
                return account;
            }
        }
        return null;
    }

    /** The account of that number when it belongs to the user, else null. */
    private Account owned(User user, String accountNumber) {
        return user == null ? null : find(customer(user.customerId), accountNumber);
    }

    /** A positive amount, or null for any other text. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text);
            return amount.signum() > 0 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String s(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject json(String... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.addProperty(pairs[i], pairs[i + 1]);
        }
        return object;
    }
}
