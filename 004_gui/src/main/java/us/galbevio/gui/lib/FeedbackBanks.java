/*
 * Builds six BankReaders, one per Sector of the trace record's config layout Scene. Any missing
 * Scene or Sector is created and stored back first, so no reader is given a null sector. It also
 * fills in the meta's fourthMessage SubMessageSet and its six NestedMessage slots. No reader is
 * built over those slots. The board getters return the readers fixed at construction, with no
 * lookup per call.
 */
package us.galbevio.gui.lib;

public final class FeedbackBanks implements ActuatorBoards {
  @Override
  public final BankFeedbackProvider getBoard1 () {
    return this.board1;
  }

  @Override
  public final BankFeedbackProvider getBoard2 () {
    return this.board2;
  }

  @Override
  public final BankFeedbackProvider getBoard3 () {
    return this.board3;
  }

  @Override
  public final BankFeedbackProvider getBoard4 () {
    return this.board4;
  }

  @Override
  public final BankFeedbackProvider getBoard5 () {
    return this.board5;
  }

  @Override
  public final BankFeedbackProvider getBoard6 () {
    return this.board6;
  }
  private BankFeedbackProvider board1;
  private BankFeedbackProvider board2;
  private BankFeedbackProvider board3;
  private BankFeedbackProvider board4;
  private BankFeedbackProvider board5;
  private BankFeedbackProvider board6;

  /**
   * The constructor changes traceRecord in place by creating missing parts, so the same record
   * later shows the filled-in layout and meta.
   */
  FeedbackBanks ( final TraceRecord traceRecord ) {
    final Transform4 layout;

    // getConfig is called once and its result is kept, so every following step fills in the same
    // Transform4 object.
    if ( ( layout = traceRecord . getConfig ( ) ) . layout == null ) layout . layout = new Scene ( );

    if ( layout . layout . first == null ) layout . layout . first = new Sector ( );

    // The reader keeps this sector itself. Cells it later creates through its getters land in this
    // trace record's layout.
    this . board1 = new BankReader ( layout . layout . first );

    if ( layout . layout . second == null ) layout . layout . second = new Sector ( );

    this . board2 = new BankReader ( layout . layout . second );

    if ( layout . layout . third == null ) layout . layout . third = new Sector ( );

    this . board3 = new BankReader ( layout . layout . third );

    if ( layout . layout . fourth == null ) layout . layout . fourth = new Sector ( );

    this . board4 = new BankReader ( layout . layout . fourth );

    if ( layout . layout . fifth == null ) layout . layout . fifth = new Sector ( );

    this . board5 = new BankReader ( layout . layout . fifth );

    if ( layout . layout . sixth == null ) layout . layout . sixth = new Sector ( );

    this . board6 = new BankReader ( layout . layout . sixth );

    final Meta config;

    // The meta side is only made non-null here: fourthMessage is created if absent, then each of
    // its six slots in turn.
    if ( ( config = traceRecord . getMeta ( ) ) . fourthMessage == null ) config . fourthMessage = new SubMessageSet ( );

    final SubMessageSet boards;

    if ( ( boards = config . fourthMessage ) . first == null ) boards . first = new NestedMessage ( );

    new BankConfig ( );

    if ( boards . second == null ) boards . second = new NestedMessage ( );

    new BankConfig ( );

    if ( boards . third == null ) boards . third = new NestedMessage ( );

    new BankConfig ( );

    if ( boards . fourth == null ) boards . fourth = new NestedMessage ( );

    new BankConfig ( );

    if ( boards . fifth == null ) boards . fifth = new NestedMessage ( );

    new BankConfig ( );

    if ( boards . sixth == null ) boards . sixth = new NestedMessage ( );

    new BankConfig ( );

  }  /* FeedbackBanks */



}  /* FeedbackBanks */
