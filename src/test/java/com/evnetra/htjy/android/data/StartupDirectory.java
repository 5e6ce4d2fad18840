package com.evnetra.htjy.android.data;

import com.evnetra.htjy.android.MyApplication;
import com.evnetra.htjy.android.AppConfig;
import com.evnetra.htjy.android.http.RequestEncryptor;
import com.evnetra.htjy.android.parser.ResponseParser;

import org.w3c.dom.Element;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import standin.server.StandInServers;

/** The startup's directory lookup at the stand-ins, as the start's sync does it: the app keeps the server tree it answers. */
public final class StartupDirectory {

    private StartupDirectory() {
    }

    /** Starts the stand-ins, asks the directory, sets the app's market data; returns the reply's root (its session token). */
    public static Element load(MyApplication app) throws Exception {
        StandInServers.startAll();
        InputStream in = new RequestEncryptor().postBinary(
                new AccountStore(app).getRequestData(app).getBytes("UTF-8"), AppConfig.contentServerUrl1);
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            app.setMarketData(new ResponseParser(app).parse(root));
            return root;
        } finally {
            in.close();
        }
    }
}
