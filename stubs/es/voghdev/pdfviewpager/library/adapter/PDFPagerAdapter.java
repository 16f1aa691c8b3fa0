/*
 * Stand-in for the PdfViewPager library, which the package registries do not serve. The library
 * draws pages with android.graphics.pdf.PdfRenderer, which does not run under Robolectric: this
 * adapter counts the pages of the PDF and gives one view a page that shows its page number,
 * drawing none of the content.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFPagerAdapter extends PagerAdapter {

    /** A page object of a PDF; "/Type /Pages" is the page tree, not a page. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Context context;
    private int pageCount;

    public PDFPagerAdapter(Context context, String fileName) {
        this.context = context;
        try {
            byte[] pdf = Files.readAllBytes(new File(context.getCacheDir(), fileName).toPath());
            Matcher page = PAGE.matcher(new String(pdf, StandardCharsets.ISO_8859_1));
            while (page.find()) {
                pageCount++;
            }
        } catch (IOException e) {
            pageCount = 0;
        }
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setGravity(Gravity.CENTER);
        page.setText("Page " + (position + 1) + " / " + pageCount);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Nothing stays open: the file is read whole when the adapter opens it. */
    public void close() {
    }
}
