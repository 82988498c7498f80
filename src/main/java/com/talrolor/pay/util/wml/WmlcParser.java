package com.talrolor.pay.util.wml;

public final class WmlcParser {
}
