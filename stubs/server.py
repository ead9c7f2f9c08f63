#!/usr/bin/env python3
"""Stand-in for the app's remote JSON server (ConfigUrl), which can't be had here.

Serves every ConfigUrl path on 127.0.0.1:8089 (or the port given as the first argument), answering in the
shapes the activities parse, from stubs/seed.json and what the app submits (kept in memory while it runs).
GET_OTP prints the OTP on the console. Python 3 standard library only; AES below is a small own implementation
(AES-128/CBC/PKCS5, key and IV = the key's first 16 bytes) for the fields the app encrypts.
"""
import base64, copy, email.parser, json, os, random, sys, tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from datetime import datetime

KEY, KEY1, KEY_VD = "WEAeKYC@Key2021", "WEAeKYC@Key1", "WEAeKYC@VasathiDeevena"
DEFALUT_KEY, DEFALUT_KEY1 = "ysrbimaekyc@2021", "weaekycdata@2021"

# ---- AES-128 decryption (own code) ----
SBOX = [0] * 256
p = q = 1
while True:
    p = (p ^ (p << 1) ^ (0x1B if p & 0x80 else 0)) & 0xFF
    q ^= q << 1; q ^= q << 2; q ^= q << 4; q &= 0xFF
    if q & 0x80: q ^= 0x09
    x = q ^ ((q << 1 | q >> 7) & 0xFF) ^ ((q << 2 | q >> 6) & 0xFF) ^ ((q << 3 | q >> 5) & 0xFF) ^ ((q << 4 | q >> 4) & 0xFF)
    SBOX[p] = x ^ 0x63
    if p == 1: break
SBOX[0] = 0x63
INV = [0] * 256
for i, v in enumerate(SBOX): INV[v] = i

def xt(a): return ((a << 1) ^ 0x1B) & 0xFF if a & 0x80 else a << 1
def mul(a, b):
    r = 0
    while b:
        if b & 1: r ^= a
        a, b = xt(a), b >> 1
    return r

def expand(key):
    w, rc = [list(key[i:i + 4]) for i in range(0, 16, 4)], 1
    for i in range(4, 44):
        t = list(w[i - 1])
        if i % 4 == 0:
            t = [SBOX[b] for b in t[1:] + t[:1]]; t[0] ^= rc; rc = xt(rc)
        w.append([a ^ b for a, b in zip(w[i - 4], t)])
    return [sum(w[r * 4:r * 4 + 4], []) for r in range(11)]

def decrypt_block(b, rk):
    s = [x ^ k for x, k in zip(b, rk[10])]
    for r in range(9, -1, -1):
        s = [s[(i + 4 * (i % 4) * 3) % 16] for i in range(16)]  # inverse shift rows
        s = [INV[x] ^ k for x, k in zip(s, rk[r])]
        if r:
            s = sum(([mul(c[0], 14) ^ mul(c[1], 11) ^ mul(c[2], 13) ^ mul(c[3], 9),
                      mul(c[0], 9) ^ mul(c[1], 14) ^ mul(c[2], 11) ^ mul(c[3], 13),
                      mul(c[0], 13) ^ mul(c[1], 9) ^ mul(c[2], 14) ^ mul(c[3], 11),
                      mul(c[0], 11) ^ mul(c[1], 13) ^ mul(c[2], 9) ^ mul(c[3], 14)]
                     for c in (s[j:j + 4] for j in range(0, 16, 4))), [])
    return bytes(s)

def aes_decrypt(text, key):
    """Base64 AES/CBC/PKCS5 text as the app's encrypt() writes it; None when it doesn't decode."""
    try:
        k = key.encode()[:16].ljust(16, b"\0"); rk = expand(k); data = base64.b64decode(text); prev, out = k, b""
        for i in range(0, len(data), 16):
            blk = data[i:i + 16]; out += bytes(a ^ b for a, b in zip(decrypt_block(blk, rk), prev)); prev = blk
        return out[:-out[-1]].decode() if out and 1 <= out[-1] <= 16 else None
    except Exception:
        return None

# ---- data ----
DB = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json")))
OTPS, ENROLMENTS, UPLOADS = {}, {}, tempfile.mkdtemp(prefix="stub-uploads-")

def ok(data): return {"status": True, "Data": data}
def fail(msg): return {"status": False, "Msg": msg, "Data": msg}
def first(body, *names):
    for n in names:
        if body.get(n) not in (None, ""): return str(body[n])
    return ""
def district(code): return next((d for d in DB["districts"] if code in (d["distcode"], d["bank_distcode"], d["bank_distcodenew"])), None)
def bank(ref): return next((b for b in DB["banks"] if ref in (b["bankcode"], b["bank_name"])), None)
def branches(body):
    d, b = district(first(body, "District", "Dist", "district", "did")), bank(first(body, "Bank"))
    return [r for r in DB["branches"] if d and b and r["distcode"] == d["distcode"] and r["bankcode"] == b["bankcode"]]
def members(**match): return [m for m in DB["members"] if all(m.get(k) == v for k, v in match.items())]
def claim_view(c):
    v = dict(c, Member_Name=c["POLICY_HOLDER_NAME"], Rice_Card=c["RICE_CARD_NO"], nom_name=c["NOMIEENAME"], Nom_Name=c["NOMIEENAME"],
             SEC_NAME=c["SECRETARIAT_NAME"], sec_id=c["SECRETARIAT_CODE"], IncidentDate=c["Incident_Date"])
    v.pop("Acknowledged", None)
    return v
def claims(body, keep=lambda c: True):
    rice = first(body, "RiceCard")
    found = [claim_view(c) for c in DB["claims"] if c["SECRETARIAT_CODE"] == first(body, "SecCode") and keep(c)
             and (not rice or c["RICE_CARD_NO"] == rice)]
    return ok(found) if found else fail("No claims found")

def get_otp(b):
    mobile = first(b, "Mobile")
    if not any(v["volunteer_mobile"] == mobile for v in DB["volunteers"]): return fail("Mobile number not registered")
    OTPS.setdefault(mobile, "%06d" % random.randint(0, 999999))  # kept, and sent again, until it is used
    print("OTP for %s: %s" % (mobile, OTPS[mobile]), flush=True)
    return {"status": True, "Otp": "******"}

def check_otp(b):
    mobile = first(b, "Mobile")
    if not mobile or OTPS.get(mobile) != first(b, "Otp"): return {"status": False, "msg": "Invalid OTP"}
    del OTPS[mobile]
    return {"status": True, "Data": json.dumps([v for v in DB["volunteers"] if v["volunteer_mobile"] == mobile])}

def check_aadhaar(b):
    uid = aes_decrypt(first(b, "memid"), DEFALUT_KEY)
    found = [dict(m, citizen_name=m["MEMBER_NAME"], DOB_DT=datetime.strptime(m["DOB"], "%d/%m/%Y").strftime("%Y-%m-%dT00:00:00")) for m in members(uid=uid)] if uid else []
    inner = {"status": True, "msg": found} if found else {"status": False, "msg": "Aadhaar number not found"}
    return {"d": json.dumps(inner)}

def search_rice(b):
    found = [dict(m, Ricecard=m["RICE_CARD_NO"], Cluster_id=m["CLUSTER_ID"]) for m in members(RICE_CARD_NO=first(b, "Ricecard"))]
    return ok(found) if found else fail("Rice card not found")

def survey_list(b):
    found = [m for m in members(sec_code=first(b, "SecCode")) if m["CLUSTER_ID"] == first(b, "ClusterId") or not first(b, "ClusterId")]
    return ok(found) if found else fail("No rice cards found")

def enrol(b):
    uid = aes_decrypt(first(b, "memid", "MemberUid"), DEFALUT_KEY1)
    found = [m for m in members(RICE_CARD_NO=first(b, "ricecard", "Ricecard")) if m["uid"] == uid]
    if not found: return {"status": False, "Msg": "Member not found for this rice card"}
    m = found[0]
    m.update(Survey_Status="1", PolicyKycnot_Require="1")
    for ours, theirs in (("Pmjjby_applicable", "Pmjjby_applicable"), ("Pmjjby_enrolled", "Pmjjby_enrolled"),
                         ("Pmjjby_enrolled_date", "Pmjjby_enrolled_date"), ("pmsby_applicable", "pmsby_applicable"),
                         ("pmsby_enrolled", "pmsby_enrolled"), ("pmsby_enrolled_date", "pmsby_enrolled_date")):
        if b.get(theirs) is not None: m[ours] = str(b[theirs])
    m.update({k: first(b, *v) for k, v in (("Bank_Name", ("bankname", "Member_bank_name")), ("IFSC", ("ifsc", "Member_IFSC")),
                                           ("Account_Number", ("accountnumber", "Member_account_number")),
                                           ("Branch", ("branchname", "Member_branch_name")), ("NOMINEE_NAME", ("nomname", "Nominee_name"))) if first(b, *v)})
    ENROLMENTS[m["RICE_CARD_NO"] + m["uid"]] = b
    return {"status": True, "Msg": "Enrolment details saved"}

def sec_ids(b):
    uid = aes_decrypt(first(b, "Wea_Uida"), DEFALUT_KEY1)
    found = [{"sec_id": v["secretariat_code"]} for v in DB["volunteers"] if uid and v["volunteer_mobile"] == uid]
    return ok(found) if found else fail("No secretariat for this user")

def invalid_list(b):
    found = [dict(a, RICE_CARD_NO=a["RiceCard"], secretariat_name=a["sec_code"]) for a in DB["invalid_accounts"]
             if a["sec_code"] == first(b, "SecCode", "SecretariatCode") and not a.get("corrected")
             and (not first(b, "RiceCard") or a["RiceCard"] == first(b, "RiceCard"))]
    return ok(found) if found else fail("No invalid accounts found")

def save_invalid(b):
    found = [a for a in DB["invalid_accounts"] if a["RiceCard"] == first(b, "RiceCardNumber") and not a.get("corrected")]
    if not found: return {"status": False, "Msg": "Rice card not in the invalid accounts list"}
    found[0].update(corrected=True, bankname=first(b, "BankName"), branchname=first(b, "BranchName"),
                    IFSC=first(b, "Ifsc"), Account_Number=first(b, "AccountNumber"), correction=b)
    return {"status": True, "Msg": "Account details updated"}

def save_documents(b):
    found = [c for c in DB["claims"] if c["Claim_Code"] == first(b, "Claim_Code")]
    if not found: return {"status": False, "Msg": "Claim not found"}
    c = found[0]
    if c.get("Claim_Status") == "Settled": return {"status": False, "Msg": "Claim already settled"}
    for f in ("Is_Doc_Submitted_Bank", "Doc_Bank_Date", "Is_Doc_Submitted_InsAgency", "Doc_Agency_Date", "Ins_Agency_Reason",
              "Claim_Status", "Pending_Reason", "Utr_No", "Utr_Date", "Txn_Account_No", "Txn_IFSC"):
        if f in b: c[f] = str(b[f])
    if "Reason" in b: c["Bank_reason"] = str(b["Reason"])
    return {"status": True, "Msg": "Claim details saved"}

def verified(b):
    found = [dict(m, Member_Name=m["MEMBER_NAME"], ricecard=m["RICE_CARD_NO"]) for m in members(sec_code=first(b, "SecCode"), Survey_Status="1")]
    return ok(found) if found else fail("No verified rice cards")

def surveyed_card(b):
    found = [dict(m, Uida=m["uid"], Ricecard=m["RICE_CARD_NO"], Member_Name=m["MEMBER_NAME"])
             for m in members(RICE_CARD_NO=first(b, "RiceCard"), Survey_Status="1")]
    return ok(found) if found else fail("Rice card not verified")

def upload(b):
    if not b.get("file") or not first(b, "Id"): return {"status": False, "Msg": "Image missing"}
    name = "%s_%s.png" % (first(b, "Id"), first(b, "imageType") or "account")
    with open(os.path.join(UPLOADS, name), "wb") as f: f.write(b["file"])
    field = {"PMJJBY": "Pmjjby_enrolled", "PMSBY": "pmsby_enrolled"}.get(first(b, "imageType"))
    for m in members(RICE_CARD_NO=first(b, "Id")) if field else []: m[field] = "1"  # the scheme's application is in
    return {"status": True, "Msg": "Image uploaded"}

ROUTES = {  # path: (accepted keys, handler)
    "GET_OTP": ({KEY}, get_otp), "CHECK_OTP": ({KEY}, check_otp), "Check": ({KEY}, check_aadhaar),
    "GetDistricts": ({KEY1}, lambda b: ok(DB["districts"])),
    "GetMandals": ({KEY}, lambda b: ok([m for m in DB["mandals"] if district(first(b, "District")) and m["distcode"] == district(first(b, "District"))["distcode"]]) ),
    "GetSecretariats": ({KEY}, lambda b: ok([s for s in DB["secretariats"] if s["mandal_code"] == first(b, "Mandal")])),
    "GetBanks": ({KEY, KEY1}, lambda b: ok([dict(x, id=x["bankcode"], Bank=x["bank_name"]) for x in DB["banks"]
                                            if any(r["bankcode"] == x["bankcode"] for r in branches(dict(b, Bank=x["bankcode"])))])),
    "GetBranch": ({KEY, KEY1}, lambda b: ok([dict(r, branch=r["branch_name"]) for r in branches(b)])),
    "GetIFSC": ({KEY, KEY1}, lambda b: ok([{"ifsc": r["ifsc"], "IFSC": r["ifsc"]} for r in branches(b)
                                           if first(b, "Branch") in (r["id"], r["branch_name"])])),
    "SearchByRicecard_Wea_new": ({KEY}, search_rice), "GetSurveyData_sec": ({KEY}, survey_list),
    "SUBMIT": ({KEY}, enrol), "UpdatePolicyEnrolledDetailsNew": ({KEY}, enrol),
    "GetSuveyeddataforwea": ({KEY}, lambda b: ok([dict(m, member_name=m["MEMBER_NAME"], ricecard=m["RICE_CARD_NO"]) for m in members(sec_code=first(b, "sec_id"))])),
    "GetSuveyeddataforwea_ricecard": ({KEY}, search_rice),
    "GetinvalidRicecardsList_Sec": ({KEY}, invalid_list), "GetUserData": ({KEY}, invalid_list),
    "SaveInvalidAccounts": ({KEY}, save_invalid), "Produ_reg_Img": ({KEY}, upload), "ImageUpload": ({KEY}, upload),
    "GetSecid_Wea_Amma": ({KEY_VD}, sec_ids),
    "GetWEASecwise_claims": ({KEY}, lambda b: claims(b, lambda c: c.get("Acknowledged"))),
    "WEASecwiseclaims": ({KEY}, claims), "UploadDoumentsLink": ({KEY}, lambda b: claims(b, lambda c: c.get("Claim_Status") != "Settled")),
    "GetWEASecwiseclaimsNF": ({KEY}, lambda b: claims(b, lambda c: c.get("Claim_Status") != "Settled")),
    "GetReasons": ({KEY}, lambda b: ok([{"Reason": r} for r in DB["reasons"]])),
    "SaveUploaddocumentDetails": ({KEY}, save_documents),
    "GetWEAVerifycompletedData": ({KEY}, verified), "GetSurveyedRiceCardData": ({KEY}, surveyed_card),
}

def parse_multipart(ctype, raw):
    msg = email.parser.BytesParser().parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + raw)
    body = {}
    for part in msg.get_payload() if msg.is_multipart() else []:
        name, data = (part.get_param("name", header="content-disposition") or "").strip(), part.get_payload(decode=True)
        body["file" if part.get_filename() else name] = data if part.get_filename() else data.decode()
    return body

class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        raw = self.rfile.read(int(self.headers.get("Content-Length") or 0))
        ctype = self.headers.get("Content-Type", "")
        try:
            body = parse_multipart(ctype, raw) if ctype.startswith("multipart/") else json.loads(raw or b"{}")
        except ValueError:
            body = {}
        route = ROUTES.get(self.path.strip("/").split("?")[0])
        if route is None:
            self.send_error(404); return
        keys, handler = route
        if first(body, "Key", "key") not in keys:
            answer = {"status": False, "Msg": "Invalid key", "msg": "Invalid key", "Data": "Invalid key"}
            if handler is check_aadhaar: answer = {"d": json.dumps({"status": False, "msg": "Invalid key"})}
        else:
            answer = handler(body)
        out = json.dumps(answer).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json"); self.send_header("Content-Length", str(len(out)))
        self.end_headers(); self.wfile.write(out)

    def log_message(self, fmt, *args):
        sys.stderr.write("stub: " + fmt % args + "\n")

if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    print("stand-in server on http://127.0.0.1:%d/" % port, flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()
