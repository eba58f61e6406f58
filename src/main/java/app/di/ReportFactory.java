/*
 * Builds a ContactsPresenter2 for Dagger out of eight dependencies: two event objects, four
 * contact use cases, a RemoteDataSource and RxSchedulers. On each get() or provideInstance call
 * every provider is read once, in declaration order, and the values go to
 * ContactsModule.provideContactsInteractor in that same order. The types, not the field names,
 * identify each slot; since all eight types differ, passing one in the wrong position does not
 * compile.
 */
package app.di;

import app.contacts.ContactSelector;
import app.contacts.ContactsPresenter2;
import app.contacts.GetContactsUseCase;
import app.contacts.SaveContactsUseCase;
import app.contacts.SearchContactCase;
import app.data.RemoteDataSource;
import app.events.ContactChangedEvent;
import app.events.SelectedContactsEvent;
import app.rx.RxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReportFactory implements Factory<ContactsPresenter2> {
  private final ContactsModule module;

  /**
   * Supplies the SelectedContactsEvent, passed first as contactsManager.
   */
  private final Provider<SelectedContactsEvent> fileProvider;

  /**
   * Supplies the ContactChangedEvent, passed second as contactsState.
   */
  private final Provider<ContactChangedEvent> streamProvider;

  /**
   * Supplies the GetContactsUseCase, passed third.
   */
  private final Provider<GetContactsUseCase> exportProvider;

  /**
   * Supplies the ContactSelector, passed fourth.
   */
  private final Provider<ContactSelector> formatProvider;

  /**
   * Supplies the SaveContactsUseCase, passed fifth.
   */
  private final Provider<SaveContactsUseCase> mediaProvider;

  /**
   * Supplies the SearchContactCase, passed sixth.
   */
  private final Provider<SearchContactCase> clipProvider;

  /**
   * Supplies the RemoteDataSource, passed seventh.
   */
  private final Provider<RemoteDataSource> sourceProvider;

  /**
   * Supplies the RxSchedulers, passed last.
   */
  private final Provider<RxSchedulers> configProvider;

  public ReportFactory(ContactsModule module, Provider<SelectedContactsEvent> fileProvider,
      Provider<ContactChangedEvent> streamProvider, Provider<GetContactsUseCase> exportProvider,
      Provider<ContactSelector> formatProvider, Provider<SaveContactsUseCase> mediaProvider,
      Provider<SearchContactCase> clipProvider, Provider<RemoteDataSource> sourceProvider,
      Provider<RxSchedulers> configProvider) {
    this.module = module;
    this.fileProvider = fileProvider;
    this.streamProvider = streamProvider;
    this.exportProvider = exportProvider;
    this.formatProvider = formatProvider;
    this.mediaProvider = mediaProvider;
    this.clipProvider = clipProvider;
    this.sourceProvider = sourceProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ContactsPresenter2 get() {
    // Providers are read left to right; if, say, the fourth throws, the last four are never read
    // and no presenter is made.
    return provideContactsInteractor(module, fileProvider.get(), streamProvider.get(), exportProvider.get(), formatProvider.get(), mediaProvider.get(), clipProvider.get(), sourceProvider.get(), configProvider.get());
  }

  public static ReportFactory create(ContactsModule module,
      Provider<SelectedContactsEvent> fileProvider, Provider<ContactChangedEvent> streamProvider,
      Provider<GetContactsUseCase> exportProvider, Provider<ContactSelector> formatProvider,
      Provider<SaveContactsUseCase> mediaProvider, Provider<SearchContactCase> clipProvider,
      Provider<RemoteDataSource> sourceProvider, Provider<RxSchedulers> configProvider) {
    return new ReportFactory(module, fileProvider, streamProvider, exportProvider, formatProvider, mediaProvider, clipProvider, sourceProvider, configProvider);
  }

  public static ContactsPresenter2 provideInstance(ContactsModule module,
      Provider<SelectedContactsEvent> fileProvider, Provider<ContactChangedEvent> streamProvider,
      Provider<GetContactsUseCase> exportProvider, Provider<ContactSelector> formatProvider,
      Provider<SaveContactsUseCase> mediaProvider, Provider<SearchContactCase> clipProvider,
      Provider<RemoteDataSource> sourceProvider, Provider<RxSchedulers> configProvider) {
    return provideContactsInteractor(module, fileProvider.get(), streamProvider.get(), exportProvider.get(), formatProvider.get(), mediaProvider.get(), clipProvider.get(), sourceProvider.get(), configProvider.get());
  }

  public static ContactsPresenter2 provideContactsInteractor(ContactsModule instance,
      SelectedContactsEvent contactsManager, ContactChangedEvent contactsState,
      GetContactsUseCase exportContacts, ContactSelector selectContact,
      SaveContactsUseCase saveContacts, SearchContactCase searchCase, RemoteDataSource dataSource,
      RxSchedulers config) {
    // Returns the ContactsPresenter2 from the module method of the same name, throwing
    // NullPointerException with this message if it is null.
    return Preconditions.checkNotNull(instance.provideContactsInteractor(contactsManager, contactsState, exportContacts, selectContact, saveContacts, searchCase, dataSource, config), "Cannot return null from a non-@Nullable @Provides method");
  }
}
