package unnamed;

public abstract class TokenBuilderState extends TokenState {
    public final StringBuilderHolder nameBuffer = new StringBuilderHolder(20);
    public String name;
    public boolean active = false;
    public AttributeMap attributeMap;
    public int tokenCount;
    public final StringBuilderHolder valueBuffer = new StringBuilderHolder(20);
    public final StringBuilderHolder textBuffer = new StringBuilderHolder(20);
    public boolean emptyValueAllowed = false;
    public final ErrorList errors;

    public TokenBuilderState(TokenType tokenType, ErrorList errorList) {
        super(tokenType);
        this.errors = errorList;
        errorList.getClass();
    }

    @Override
    public void reset() {
        resetState();
    }

    public final void appendChar(int i, int i2, char c) {
        this.textBuffer.appendChar(c);
    }

    public final void appendCodePoints(int[] iArr, int i, int i2) {
        for (int i3 : iArr) {
            StringBuilderHolder qeVar = this.textBuffer;
            StringBuilder builder = (StringBuilder) qeVar.builder;
            if (builder != null) {
                builder.appendCodePoint(i3);
            } else if ((String) qeVar.string != null) {
                // switch from the plain string to a pooled builder
                StringBuilder borrowed = StringBuilderPool.borrow();
                qeVar.builder = borrowed;
                borrowed.append((String) qeVar.string);
                qeVar.string = null;
                ((StringBuilder) qeVar.builder).appendCodePoint(i3);
            } else {
                qeVar.string = String.valueOf(Character.toChars(i3));
            }
        }
    }

    public final void appendName(String str) {
        String replaced = str.replace('\u0000', '\ufffd');
        this.nameBuffer.appendString(replaced);
        this.name = HtmlEscaper.normalize(this.nameBuffer.value());
    }

    public final void acceptToken(BoolPair boolPair) {
        this.errors.getClass();
    }

    public final void setName(String name) {
        this.nameBuffer.clear();
        this.nameBuffer.string = name;
        this.name = HtmlEscaper.normalize(this.nameBuffer.value());
    }

    public final void finishAttribute() {
        if (this.attributeMap == null) {
            this.attributeMap = new AttributeMap();
        }
        // at most 512 attributes are kept
        if (this.valueBuffer.hasString() && this.attributeMap.size() < 512) {
            String trim = this.valueBuffer.value().trim();
            if (!trim.isEmpty()) {
                String v = this.textBuffer.hasString() ? this.textBuffer.value() : this.emptyValueAllowed ? "" : null;
                this.attributeMap.add(v, trim);
                this.errors.getClass();
            }
        }
        this.valueBuffer.clear();
        this.textBuffer.clear();
        this.emptyValueAllowed = false;
    }

    public final String requireName() {
        if (this.name == null || this.name.isEmpty()) {
            throw new ValidationException("Must be false");
        }
        return this.name;
    }

    public TokenBuilderState resetState() {
        startPos = -1;
        endPos = -1;
        nameBuffer.clear();
        name = null;
        active = false;
        attributeMap = null;
        tokenCount = 0;
        valueBuffer.clear();
        textBuffer.clear();
        emptyValueAllowed = false;
        return this;
    }

    public final String currentNameOrPlaceholder() {
        String v = this.nameBuffer.value();
        return v.isEmpty() ? "[unset]" : v;
    }
}
