package obnolin;

import com.lowagie.text.FontFactory;
import java.awt.Color;
import java.awt.Font;

/**
 * FontInfo
 *
 * A font setting kept in the template and the company info: family, style (the AWT and iText
 * style bits agree: 1 bold, 2 italic), point size, font colour and the background colour drawn
 * behind the text. The iText and AWT fonts are built from these on each call.
 */
public class FontInfo {

    String fontFamilyName = "Helvetica";
    int fontStyle = Font.PLAIN;
    int fontSize = 12;
    Color fontColor = Color.BLACK;
    Color backgroundColor = Color.WHITE;

    public FontInfo() {
    }

    public FontInfo(String family, int style, int size, Color color, Color background) {
        fontFamilyName = family;
        fontStyle = style;
        fontSize = size;
        fontColor = color;
        backgroundColor = background;
    }

    public String getFontFamilyName() {
        return fontFamilyName;
    }

    public void setFontFamilyName(String fontFamilyName) {
        this.fontFamilyName = fontFamilyName;
    }

    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public Color getFontColor() {
        return fontColor;
    }

    public void setFontColor(Color fontColor) {
        this.fontColor = fontColor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * The family is looked up among the fonts registered with FontFactory (printReport registers
     * the system font directories first); an unknown family prints in Helvetica.
     */
    public com.lowagie.text.Font getITextFont() {
        return FontFactory.getFont(fontFamilyName, fontSize, fontStyle, fontColor);
    }

    public Font getAWTFont() {
        return new Font(fontFamilyName, fontStyle & (Font.BOLD | Font.ITALIC), fontSize);
    }
}
