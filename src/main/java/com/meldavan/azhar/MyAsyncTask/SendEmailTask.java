/*
 * Sends one plain-text mail with the given subject and body on the AsyncTask's background thread.
 * It builds an SMTP session from Constant's host and port and sends from EMAIL_FROM to EMAIL_TO.
 * Constant is read in doInBackground, not in the constructor, so settings changed before execute
 * still apply.
 */
package com.meldavan.azhar.MyAsyncTask;

import android.os.AsyncTask;

import com.meldavan.azhar.Utility.Constant;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Mails an error report over SMTP to the server and address in Constant.
 */
public class SendEmailTask extends AsyncTask<Void, Void, Void> {

    String subject;
    String body;

    public SendEmailTask(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Properties properties = new Properties();
        properties.put("mail.smtp.host", Constant.SMTP_HOST);
        // The port goes in as a String because Properties.getProperty ignores values that are not
        // Strings.
        properties.put("mail.smtp.port", String.valueOf(Constant.SMTP_PORT));
        try {
            MimeMessage message = new MimeMessage(Session.getInstance(properties));
            message.setFrom(new InternetAddress(Constant.EMAIL_FROM));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(Constant.EMAIL_TO));
            message.setSubject(subject);
            message.setText(body);
            Transport.send(message);
        } catch (MessagingException e) {
            // A failed send is only printed: the caller gets no result and no callback, since
            // doInBackground returns null either way.
            e.printStackTrace();
        }
        return null;
    }
}
